package com.cymevo.retail.views.transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation that blurs the image: it is scaled down by [sampling] and drawn back to its
 * size with bitmap filtering, which smooths away the detail.
 */
class BlurTransformation(private val sampling: Int = 8) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val small = Bitmap.createScaledBitmap(
            toTransform, maxOf(1, width / sampling), maxOf(1, height / sampling), true
        )
        val bitmap = pool.get(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(toTransform.hasAlpha())
        Canvas(bitmap).drawBitmap(small, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        return bitmap
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.sampling == sampling

    override fun hashCode(): Int = ID.hashCode() + sampling * 10

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        messageDigest.update(ByteBuffer.allocate(4).putInt(sampling).array())
    }

    private companion object {
        const val ID = "com.cymevo.retail.views.transformations.BlurTransformation.1"
    }
}
