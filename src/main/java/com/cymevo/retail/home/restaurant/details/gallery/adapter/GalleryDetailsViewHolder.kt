/*
 * Binds one full-size gallery image for the gallery detail list, using the VENUE_GALLERY image
 * variant and a rectangle placeholder. Only the holder bound at adapter position 1 also plays the
 * fall-down animation. Holders are built only through create, which inflates item_venue_gallery.
 */
package com.cymevo.retail.home.restaurant.details.gallery.adapter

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

class GalleryDetailsViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(url: String) {
        itemView.findViewById<ImageView>(R.id.venue_gallery_image_view).apply {
            loadImageGallery(url, ImageSuffixType.VENUE_GALLERY, R.drawable.ic_placeholder_app_inbox_rectangle)
            // The check uses the position at bind time, so other positions load the image without
            // animating.
            if (absoluteAdapterPosition == 1) {
                // Loads the animation with the application context taken from the Facebook SDK,
                // not the view's own context.
                startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.item_animation_fall_down))
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): GalleryDetailsViewHolder {
            return GalleryDetailsViewHolder(parent.inflateView(R.layout.item_venue_gallery))
        }
    }
}
