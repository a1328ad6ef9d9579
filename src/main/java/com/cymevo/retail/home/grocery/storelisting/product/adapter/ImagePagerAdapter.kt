/*
 * Feeds a ViewPager with one zoomable image page per URL, dimmed to half opacity when the product
 * is unavailable. Each page is tagged and given a transition name of "slide:<position>" so callers
 * can find and animate it. Taps are passed to the optional click listener with the page's position
 * and view.
 */
package com.cymevo.retail.home.grocery.storelisting.product.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter

import com.cymevo.retail.R
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.screenWidth

import kotlinx.android.synthetic.main.product_image_list_item.view.productImage

class ImagePagerAdapter(
    ctx: Context,
    imageUrls: List<String>?,
    private var enableZoom: Boolean = false,
    private var available: Boolean,
    private val clickListener: ((Int, View) -> Unit)? = null
) :
    PagerAdapter() {
    private val ctx: Context = ctx
    /**
     * A null list becomes a single entry, so getCount returns 1 and one page is still shown.
     */
    private var imageUrls: List<String?>? = imageUrls ?: listOf("")

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = container.inflateView(R.layout.product_image_list_item)
        // Height is two thirds of the screen width using integer division; a width of 1080 gives
        // 720.
        view.productImage.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ctx.screenWidth().times(2).div(3))
        view.productImage.setImageResource(R.drawable.ic_offer_picture_placeholder)
        // A null URL keeps the placeholder image.
        imageUrls?.get(position)?.let { view.productImage.loadImage(it, ImageSuffixType.CARD, R.drawable.ic_offer_picture_placeholder) }

        if (!available) {
            view.productImage.alpha = 0.5f
        } else {
            view.productImage.alpha = 1f
        }
        view.productImage.setZoomable(enableZoom)
        view.transitionName = "slide:" + position
        view.tag = "slide:" + position
        // Resets the zoom before notifying, and reports the tap as handled only when a listener
        // exists.
        view.productImage.setClickListener {
            view.productImage.reset(true)
            clickListener?.invoke(position, view)
            clickListener != null
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * A null list is ignored and the current images stay.
     */
    fun setImageUrls(imageUrls: List<String>?) {
        if (imageUrls != null) {
            this.imageUrls = imageUrls
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return imageUrls!!.size
    }

    /**
     * instantiateItem returns the page view itself, so identity with the key is enough.
     */
    override fun isViewFromObject(view: View, anyObject: Any): Boolean {
        return view == anyObject
    }
}
