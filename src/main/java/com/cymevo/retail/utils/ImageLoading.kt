/*
 * Extends ImageView with Glide loaders. Most first build the URL with getDensityLink, which
 * appends the ImageSuffixType text and, for non-DEFAULT types, a density suffix from ImageUtils.
 * Most then use the raw link as the cache signature, use the placeholder resource for the
 * placeholder, error and fallback drawables, and cache every variant on disk. Loaders differ in
 * their extra options: circle crop, rounded corners, color filters, a 256-pixel cap, or the
 * private BlurTransformation.
 */
@file:JvmName("ImageUtilsKt")

package com.cymevo.retail.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.cymevo.retail.views.transformations.ColorFilterTransformation
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.imageview.ShapeableImageView
import java.nio.ByteBuffer
import java.security.MessageDigest

const val MAX_SIZE_PX = 256

private fun String?.applyHttps(): String? = this
    ?.let {
        if (this.startsWith("http://")) this.replace("http://", "https://")
        else this
    }

/**
 * Builds a new drawable from the shared constant state and mutates it, so later changes do not
 * reach other drawables sharing that state. Returns null when there is no constant state.
 */
fun Drawable.copy(): Drawable? = this.constantState?.newDrawable()?.mutate()

/**
 * Ranges are tested in order, so density 1.5 takes the first branch and 2.0 takes the second. For
 * example, link "img" with SMALL gives "img_small" at 1.5, "img_small_2x" at 2.0, "img_small_3x"
 * at 2.625, and plain "img_small" above 4.0. A null receiver becomes the text "null" plus
 * suffixes, not a null URL.
 */
private fun String?.getDensityLink(context: Context, typeQuality: ImageSuffixType): String {
    val displayMetrics = context.resources.displayMetrics
    return if (typeQuality == ImageSuffixType.DEFAULT) this + typeQuality.type
    else when (displayMetrics.density) {
        in 0.0f..1.5f -> this + typeQuality.type // 0 .. 240 dpi
        in 1.5f..2.0f -> this + typeQuality.type + ImageUtils.suffix2x // 240 .. 320 dpi
        in 2.0f..4.0f -> this + typeQuality.type + ImageUtils.suffix3x // 320 .. 640 dpi
        else ->
            this + typeQuality.type
    }
}

fun getDrawable(@DrawableRes drawable: Int, context: Context): Drawable? {
    return ContextCompat.getDrawable(context, drawable)
}

/**
 * Decodes at most 256x256, fitted inside, as RGB_565 (no alpha) and shows a half-size thumbnail
 * first. It sets no signature or fallback, unlike the other loaders.
 */
fun ImageView.loadCategoryImage(
    urlString: String?,
    suffix: ImageSuffixType = ImageSuffixType.DEFAULT,
    @DrawableRes placeholder: Int
) {
    val url = urlString.getDensityLink(context, suffix)

    val mRequestOptions = RequestOptions()
        .dontAnimate()
        .centerInside()
        .override(256, 256)
        .format(DecodeFormat.PREFER_RGB_565)
        .dontAnimate()
        .placeholder(placeholder)
        .error(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    Glide.with(context)
        .load(url)
        .apply(mRequestOptions)
        .thumbnail(0.5f)
        .into(this)
}


fun ImageView.loadCircleImage(
    link: String?,
    suffix: ImageSuffixType = ImageSuffixType.DEFAULT,
    @DrawableRes placeholder: Int,
    disablePrepareImageScale: Boolean = false,
    skipCache: Boolean = false
) {
    // With disablePrepareImageScale the link is loaded untouched, so a null link shows the
    // fallback drawable. With skipCache the image is fetched anew, neither cache kept nor read.
    val url: String?
    url = if (disablePrepareImageScale) link
    else link.getDensityLink(context, suffix)

    // The signature is the raw link, not the suffixed URL. When skipCache is set, both the memory
    // and disk caches are bypassed, so each call fetches the image again.
    val mRequestOptions = RequestOptions()
        .dontAnimate()
        .circleCrop()
        .signature(ObjectKey(link ?: ""))
        .fallback(placeholder)
        .dontAnimate()
        .error(placeholder)
        .placeholder(placeholder)
        .skipMemoryCache(skipCache)
        .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.ALL)

    val glide = Glide.with(context)
        .load(url)
        .apply(mRequestOptions)
    glide.into(this)
}

fun ImageView.loadDrawableWithRoundedCorners(
    @DrawableRes drawable: Int,
    cornersType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    cornersRadius: Float = 0f
) {
    // The resource itself serves as placeholder, error and fallback, and it is center-cropped
    // before its corners are rounded.
    val glide = Glide
        .with(context)
        .load(drawable)
        .transform(
            CenterCrop(),
            RoundedCornersTransformation(cornersRadius, 0, cornersType)
        )
        .dontAnimate()
        .fallback(drawable)
        .error(drawable)
        .placeholder(drawable)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    glide.into(this)
}


fun ImageView.loadImage(
    link: String?, suffix: ImageSuffixType = ImageSuffixType.DEFAULT, @DrawableRes placeholder: Int
) {

    val url = link.getDensityLink(context, suffix)


    val mRequestOptions = RequestOptions()
        .dontAnimate()
        .signature(
            ObjectKey(link ?: "")
        )
        .fallback(placeholder)
        .dontAnimate()
        .placeholder(placeholder)
        .error(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)


    val glide = Glide
        .with(context)
        .load(url)
        .apply(mRequestOptions)

    glide.into(this)
}



fun ImageView.loadImageGallery(
    link: String?, suffix: ImageSuffixType = ImageSuffixType.DEFAULT, @DrawableRes placeholder: Int
) {

    val url = link.getDensityLink(context, suffix)


    val mRequestOptions = RequestOptions()
        .dontAnimate()
        .signature(
            ObjectKey(link ?: "")
        )
        .fallback(placeholder)
        .dontAnimate()
        .placeholder(placeholder)
        .error(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)


    // Falls back to the original link if the density-specific image fails to load
    val glide = Glide
        .with(context)
        .load(url)
        .error(Glide.with(context).load(link))
        .apply(mRequestOptions)

    glide.into(this)
}

fun ImageView.loadImageWithRoundedCorners(
    link: String?, suffix: ImageSuffixType = ImageSuffixType.DEFAULT, @DrawableRes placeholder: Int,
    cornersType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    cornersRadius: Float = 0f, disablePrepareImageScale: Boolean = false,
) {

    val url = if (disablePrepareImageScale)
        link
    else
        link.getDensityLink(context, suffix)


    // A 5%-size thumbnail is requested alongside the full image and shown until the full image
    // arrives.
    val glide = Glide
        .with(context)
        .load(url)
        .thumbnail(0.05f)
        .signature(
            ObjectKey(link ?: "")
        )
        .transform(
            CenterCrop(),
            RoundedCornersTransformation(cornersRadius, 0, cornersType)
        )
        .dontAnimate()
        .fallback(placeholder)
        .error(placeholder)
        .placeholder(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    glide.into(this)
}

fun ImageView.loadImageWithRoundedCornersAndColorFilter(
    link: String?, suffix: ImageSuffixType = ImageSuffixType.DEFAULT, @DrawableRes placeholder: Int,
    cornersType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    cornersRadius: Float = 0f, @ColorInt filter: Int = -1,
    disablePrepareImageScale: Boolean = false, shouldBlur: Boolean = false,
) {

    // With disablePrepareImageScale, a null link stays null, so the fallback shows. Otherwise the
    // density link is used. listOfNotNull drops the blur step when shouldBlur is false.
    val url = if (disablePrepareImageScale) link else link.getDensityLink(context, suffix)

    // Transforms run in order: crop, blur (with shouldBlur), round, then filter. The default
    // filter -1 is opaque white as a ColorInt.
    val options = RequestOptions()
        .signature(ObjectKey(link ?: ""))
        .transform(
            *listOfNotNull(
                CenterCrop(),
                if (shouldBlur) BlurTransformation() else null,
                RoundedCornersTransformation(cornersRadius, 0, cornersType),
                ColorFilterTransformation(filter)
            ).toTypedArray()
        )
        .dontAnimate()
        .fallback(placeholder)
        .error(placeholder)
        .placeholder(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    val glide = Glide
        .with(context)
        .load(url)
        .apply(options)

    glide.into(this)
}

/**
 * Loads the link exactly as given. A null link shows the fallback, and no separate error drawable
 * is set.
 */
fun ImageView.loadImageWithoutSuffix(
    link: String?,
    @DrawableRes placeholder: Int
) {
    Glide.with(context)
        .load(link)
        .signature(
            ObjectKey(link ?: "")
        )
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .fallback(placeholder)
        .placeholder(placeholder)
        .into(this)
}

fun ShapeableImageView.loadRoundShappableImage(
    link: String?,
    suffix: ImageSuffixType = ImageSuffixType.DEFAULT,
    @DrawableRes placeholder: Int,
    disablePrepareImageScale: Boolean = false,
) {
    val url = if (disablePrepareImageScale) link else link.getDensityLink(context, suffix)

    val mRequestOptions = RequestOptions()
        .centerInside()
        .override(256, 256)
        .format(DecodeFormat.PREFER_RGB_565)
        .placeholder(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
    
    // The 256x256 override bounds decoding whatever the size of the view.
    Glide.with(context).load(url).apply(mRequestOptions).thumbnail(0.5f)
        .into(object : CustomViewTarget<ShapeableImageView, Drawable>(this) {
            // A failed load leaves the view showing whatever it already had; no error drawable is
            // set by this target.
            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            // Glide calls this when the request is cleared, so the loaded drawable is replaced by
            // the placeholder and no longer referenced by the view.
            override fun onResourceCleared(placeholder: Drawable?) {
                setImageDrawable(placeholder)
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                setImageDrawable(resource)
            }
        })
}

/**
 * tintColor is a color resource, resolved with ContextCompat.getColor and applied as a filter
 * after center crop. The default placeholder of 0 means no placeholder, error or fallback
 * drawable.
 */
fun ImageView.loadImage(
    link: String?,
    suffix: ImageSuffixType = ImageSuffixType.DEFAULT,
    placeholder: Int = 0, @ColorRes tintColor: Int
) {
    val url = link.getDensityLink(context, suffix)

    val mRequestOptions = RequestOptions()
        .signature(ObjectKey(link ?: ""))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
        .fallback(placeholder)
        .error(placeholder)
        .transform(
            CenterCrop(),
            ColorFilterTransformation(
                ContextCompat.getColor(context, tintColor)
            )
        )
        .placeholder(placeholder)

    val glide = Glide
        .with(context)
        .load(url)
        .apply(mRequestOptions)

    glide.into(this)
}

/**
 * Glide transformation that blurs the image: it is scaled down by [sampling] and drawn back to its
 * size with bitmap filtering, which smooths away the detail.
 */
private class BlurTransformation(private val sampling: Int = 8) : BitmapTransformation() {

    /**
     * Works at the source bitmap's own size, not outWidth or outHeight. For example, 1000x600 with
     * sampling 8 shrinks to 125x75, then is stretched back to 1000x600. maxOf keeps at least one
     * pixel when a side is smaller than the sampling.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val small = Bitmap.createScaledBitmap(
            toTransform, maxOf(1, width / sampling), maxOf(1, height / sampling), true
        )
        // Bitmaps whose config is null get ARGB_8888. hasAlpha is copied so opaque sources stay
        // opaque.
        val bitmap = pool.get(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(toTransform.hasAlpha())
        Canvas(bitmap).drawBitmap(small, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        return bitmap
    }

    /**
     * Glide compares transformations through equals and hashCode for its memory cache, so both
     * depend on sampling. With sampling 8, the hash is the ID's hash plus 80.
     */
    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.sampling == sampling

    override fun hashCode(): Int = ID.hashCode() + sampling * 10

    /**
     * The disk cache key is the ID bytes followed by sampling as four big-endian bytes, so each
     * sampling value caches separately.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        messageDigest.update(ByteBuffer.allocate(4).putInt(sampling).array())
    }

    private companion object {
        /**
         * Changing this text changes the disk cache key, so blurred results cached under the old
         * key are not reused.
         */
        const val ID = "com.cymevo.retail.utils.BlurTransformation.1"
    }
}
