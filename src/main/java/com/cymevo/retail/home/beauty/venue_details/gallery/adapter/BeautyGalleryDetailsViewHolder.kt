/*
 * Holds one full-size gallery image. create inflates the item layout, and bind loads the url with
 * the full gallery suffix and placeholder, animating only one position.
 */
package com.cymevo.retail.home.beauty.venue_details.gallery.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageGallery
import com.facebook.FacebookSdk

class BeautyGalleryDetailsViewHolder private constructor(view: View) :
    RecyclerView.ViewHolder(view) {

    companion object {

        fun create(parent: ViewGroup): BeautyGalleryDetailsViewHolder {
            return BeautyGalleryDetailsViewHolder(parent.inflateView(R.layout.item_venue_gallery))
        }
    }

    fun bind(url: String) {
        itemView.findViewById<ImageView>(R.id.venue_gallery_image_view).loadImageGallery(
            url, ImageSuffixType.VENUE_GALLERY,
            placeholder = R.drawable.ic_placeholder_app_inbox_rectangle
        )

        // Only the holder at adapter position 1 gets the fall-down animation; holders at positions
        // 0 and 2, for example, just load the image. The animation is loaded with the application
        // context from FacebookSdk.
        if (absoluteAdapterPosition == 1) {
            itemView.findViewById<ImageView>(R.id.venue_gallery_image_view).startAnimation(
                AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.item_animation_fall_down))
        }
    }
}
