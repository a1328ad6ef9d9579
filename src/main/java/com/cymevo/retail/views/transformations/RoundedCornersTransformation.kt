/*
 * Fills a rounded-rectangle path with a clamped shader of the source on a cleared ARGB_8888 bitmap
 * of the same size. Pixels outside the path stay transparent. equals, hashCode and the disk cache
 * key depend on radius, margin and cornerType.
 */
package com.cymevo.retail.views.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation that rounds the corners named by [cornerType] with [radius] pixels, the
 * image inset by [margin] pixels on every side (transparent outside).
 */
class RoundedCornersTransformation(
    private val radius: Float,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL
) : BitmapTransformation() {

    enum class CornerType {
        ALL, TOP_RIGHT
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // ARGB_8888 is always used because the rounded corners and margins must be transparent.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        // A pooled bitmap can still hold earlier pixels, so it is cleared to transparent before
        // drawing.
        bitmap.eraseColor(0)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // For a width of 100 and a margin of 4, the rect runs from 4 to 96. The shader is not
        // offset, so the margin crops the image's edges rather than shrinking it.
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        // Radii in the order top-left, top-right, bottom-right, bottom-left (x and y each).
        val radii = when (cornerType) {
            CornerType.ALL -> FloatArray(8) { radius }
            // Only entries 2 and 3 are set, which are the x and y radii of the top-right corner.
            CornerType.TOP_RIGHT -> floatArrayOf(0f, 0f, radius, radius, 0f, 0f, 0f, 0f)
        }
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        Canvas(bitmap).drawPath(path, paint)
        return bitmap
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.radius == radius &&
            other.margin == margin && other.cornerType == cornerType

    override fun hashCode(): Int =
        ID.hashCode() + radius.hashCode() * 10000 + margin * 1000 + cornerType.ordinal * 10

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        // 12 bytes: a 4-byte float followed by two 4-byte ints. The cache key uses the enum's
        // ordinal, so reordering CornerType changes the keys.
        messageDigest.update(
            ByteBuffer.allocate(12).putFloat(radius).putInt(margin).putInt(cornerType.ordinal).array()
        )
    }

    private companion object {
        const val ID = "com.cymevo.retail.views.transformations.RoundedCornersTransformation.1"
    }
}
