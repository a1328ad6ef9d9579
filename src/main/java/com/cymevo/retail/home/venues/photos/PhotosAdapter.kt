/*
 * Pager adapter that shows one image page per URL, loading each image with a placeholder and, if
 * set, a shared click listener. Each page's view is also the key returned to the pager, so
 * isViewFromObject compares the view with that key and destroyItem removes it from the container.
 */
package com.cymevo.retail.home.venues.photos

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.cymevo.retail.R
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImage

class PhotosAdapter: PagerAdapter() {

  private var images: List<String> = emptyList()
  private var onClickListener: View.OnClickListener? = null

  override fun isViewFromObject(v: View, o: Any): Boolean = v == o

  override fun getCount(): Int = images.size

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val view = container.inflateView(R.layout.item_photo) as ImageView
    view.loadImage(images[position],
    ImageSuffixType.DEFAULT,
      R.drawable.ic_store_picture_placeholder)
    // Only pages created after setItemClickListener receive the listener.
    if (onClickListener != null) {
      view.setOnClickListener(this.onClickListener)
    }
    container.addView(view)
    return view
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }

  fun setItemClickListener(onClickListener: View.OnClickListener) {
    this.onClickListener = onClickListener
  }

  fun setItems(images: List<String>) {
    // The list is replaced, not copied, so later changes to the caller's list are seen here.
    this.images = images
    notifyDataSetChanged()
  }
}
