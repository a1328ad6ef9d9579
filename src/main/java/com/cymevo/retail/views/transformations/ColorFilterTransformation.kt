/*
 * Draws the source into a pooled bitmap of the same size through a SRC_ATOP filter. equals,
 * hashCode and the disk cache key all depend on ID and color, so Glide keeps each tint's cached
 * results apart.
 */
package com.cymevo.retail.views.transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Glide transformation that tints the image with [color] (SRC_ATOP, the alpha of the image kept). */
class ColorFilterTransformation(@ColorInt private val color: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the source size; outWidth and outHeight are ignored, and ARGB_8888 is
        // used when the source has no config.
        val bitmap = pool.get(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        Canvas(bitmap).drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun equals(other: Any?): Boolean =
        other is ColorFilterTransformation && other.color == color

    override fun hashCode(): Int = ID.hashCode() + color * 10

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        // The color is added as four big-endian bytes after the ID bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array())
    }

    private companion object {
        const val ID = "com.cymevo.retail.views.transformations.ColorFilterTransformation.1"
    }
}
