/*
 * Glide module that sets the default decode format for every image request. applyOptions asks
 * getBitmapQuality, which picks ARGB_8888 only on API 24+ when hasLowRam finds at least 10 MB of
 * heap headroom. Otherwise it picks RGB_565.
 */
package com.cymevo.retail.utils

import android.content.Context
import android.os.Build
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(
                RequestOptions()
                        .format(getBitmapQuality())
        )
    }

    private fun getBitmapQuality(): DecodeFormat {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !hasLowRam()) {
            DecodeFormat.PREFER_ARGB_8888
        } else {
            DecodeFormat.PREFER_RGB_565
        }
    }

    private fun hasLowRam(): Boolean {
        val runtime = Runtime.getRuntime()
        // Integer division by 1048576 truncates to whole MB. For example, a 256 MB max heap with
        // 250 MB used leaves 6, under 10, so RGB_565 is chosen.
        val usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L
        val maxHeapSizeInMB = runtime.maxMemory() / 1048576L
        val availHeapSizeInMB = maxHeapSizeInMB - usedMemInMB
        return availHeapSizeInMB < 10L
    }
}
