/*
 * Draws a horizontally flipped copy of the source into a pooled bitmap of the same size. Every
 * instance is equal to every other and shares one hash and one cache key, all taken from ID alone.
 */
package com.cymevo.retail.views.transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation that mirrors the image left to right. */
class MirrorTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        // The output has alpha only if the source does.
        bitmap.setHasAlpha(toTransform.hasAlpha())
        val matrix = Matrix().apply {
            // The scale maps x to -x, and the translation then adds the width. For a width of 100,
            // x = 0 lands at 100 and x = 100 at 0, so the flipped image stays inside the bitmap.
            preScale(-1f, 1f)
            postTranslate(width.toFloat(), 0f)
        }
        Canvas(bitmap).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return bitmap
    }

    override fun equals(other: Any?): Boolean = other is MirrorTransformation

    override fun hashCode(): Int = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    private companion object {
        const val ID = "com.cymevo.retail.views.transformations.MirrorTransformation.1"
    }
}
