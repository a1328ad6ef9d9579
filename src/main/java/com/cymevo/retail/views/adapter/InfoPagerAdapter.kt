/*
 * Supplies ViewPager pages from a list of page data, and a null list gives zero pages. Each page
 * view is inflated, filled in, added to the container and returned as its own key. That is why
 * isViewFromObject compares the view with the key and destroyItem removes that same view. Saving
 * state returns null, and restoring state does nothing.
 */
package com.cymevo.retail.views.adapter

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.cymevo.retail.R
import com.cymevo.retail.model.ViewPagerData
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import kotlinx.android.synthetic.main.view_pager_item.view.*

class InfoPagerAdapter(private val data: List<ViewPagerData?>?) : PagerAdapter() {
    override fun isViewFromObject(view: View, anyObject: Any): Boolean =
        view == anyObject

    override fun getCount(): Int =
        data?.size ?: 0

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = container.inflateView(R.layout.view_pager_item)
        // A null entry still yields a page, inflated but with nothing filled in.
        data?.get(position)?.run {
            // Each field is shown only when it is set, so unset fields keep the layout's default
            // visibility.
            imageResource?.let {
                layout.pageImage.visible()
                layout.pageImage.setImageResource(it)
            }
            backgroundImageResource?.let {
                // The background image view is reached with a safe call, so a layout without it
                // skips this step.
                layout.backgroundPageImage?.visible()
                layout.backgroundPageImage?.setImageResource(it)
            }
            title?.let {
                layout.pageTitle.visible()
                layout.pageTitle.text = it
            }
            subTitle?.let {
                layout.pageSubtitle.visible()
                layout.pageSubtitle.text = it
            }
        }
        container.addView(layout)
        return layout
    }

    override fun finishUpdate(container: ViewGroup) {
        // Unused
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        // Unused
    }

    override fun saveState(): Parcelable? =
            null

    override fun startUpdate(container: ViewGroup) {
        // Unused
    }
}
