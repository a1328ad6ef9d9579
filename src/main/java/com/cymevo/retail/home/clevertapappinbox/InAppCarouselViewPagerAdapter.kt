/*
 * Supplies a ViewPager with one page per carousel image URL of a CleverTap inbox message, and uses
 * each page's view as its own pager key. instantiateItem inflates a page and picks the landscape
 * or square image view by the message orientation. It adds the page to the container with the
 * shared layout params, loads the image with Glide, and reports taps through onSlideClicked with
 * the page index. destroyItem removes that same view.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.cymevo.retail.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.clevertap.android.sdk.inbox.CTInboxMessage

internal class InAppCarouselViewPagerAdapter(
        private val context: Context,
        private val inboxMessage: CTInboxMessage,
        private val layoutParams: LinearLayout.LayoutParams,
        private val onSlideClicked: (Int) -> Unit) : PagerAdapter() {

    private val layoutInflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * The URL list is read once, when the adapter is built. Its size is the page count, and each
     * position indexes into it.
     */
    private val carouselImages: ArrayList<String> = inboxMessage.carouselImages

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so identity is enough to match
        // a view to its page.
        return view === o
    }

    override fun getCount(): Int {
        return carouselImages.size
    }

    @Override
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key object is the view that instantiateItem returned, which is why the cast holds.
        container.removeView(`object` as View)
    }

    @Override
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val resources = context.resources
        // Center-crop runs before the rounded corners, so the corners are cut from the cropped
        // image, using the xs dimension as the radius.
        val requestOptions = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.xs)))
        val viewItem = layoutInflater.inflate(R.layout.inbox_carousel_image_layout, container, false)
        // "l" is the landscape orientation, "p" the portrait (square) one
        if (inboxMessage.orientation.equals("l", ignoreCase = true)) {
            val imageView = viewItem.findViewById<ImageView>(R.id.imageView)
            imageView.visibility = View.VISIBLE
            container.addView(viewItem, layoutParams)
            // The Glide load is posted to run on the UI thread after the page has been added to
            // the container.
            imageView.post {
                Glide.with(imageView.context)
                        .load(carouselImages[position])
                        .placeholder(R.drawable.ic_placeholder_app_inbox_rectangle)
                        .error(R.drawable.ic_placeholder_app_inbox_rectangle)
                        .apply(requestOptions)
                        .into(imageView)
            }

            // Each page captures its own position, so tapping the third page calls
            // onSlideClicked(2).
            viewItem.setOnClickListener { onSlideClicked(position) }

        } else if (inboxMessage.orientation.equals("p", ignoreCase = true)) {
            val imageView = viewItem.findViewById<ImageView>(R.id.squareImageView)
            imageView.visibility = View.VISIBLE
            container.addView(viewItem, layoutParams)
            imageView.post {
                Glide.with(imageView.context)
                        .load(carouselImages[position])
                        .placeholder(R.drawable.ic_placeholder_app_inbox_square)
                        .error(R.drawable.ic_placeholder_app_inbox_square)
                        .apply(requestOptions)
                        .into(imageView)
            }
            viewItem.setOnClickListener { onSlideClicked(position) }
        }

        return viewItem
    }
}
