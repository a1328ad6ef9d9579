/*
 * Binds one thumbnail in the gallery grid, loading the VENUE_GALLERY_THUMBNAIL variant of the URL
 * with a rectangle placeholder. Holders are built only through create, which inflates
 * item_venue_gallery_listing.
 */
package com.cymevo.retail.home.restaurant.details.gallery.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageGallery

class GalleryViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(url: String, itemClickListener: (String) -> Unit) {
        itemView.findViewById<ImageView>(R.id.venue_gallery_image_view).apply {
            loadImageGallery(url, ImageSuffixType.VENUE_GALLERY_THUMBNAIL, R.drawable.ic_placeholder_app_inbox_rectangle)
        }
        // Passes only the URL, without a position; GalleryAdapter replaces this listener right
        // after bind.
        itemView.setOnClickListener { itemClickListener.invoke(url) }
    }

    companion object {
        fun create(parent: ViewGroup): GalleryViewHolder {
            return GalleryViewHolder(parent.inflateView(R.layout.item_venue_gallery_listing))
        }
    }
}
