/*
 * Holds one gallery thumbnail: create inflates the listing item layout, and bind loads the url
 * with the thumbnail suffix and wires a tap callback.
 */
package com.cymevo.retail.home.beauty.venue_details.gallery.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageGallery

class BeautyGalleryViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        fun create(parent: ViewGroup): BeautyGalleryViewHolder {
            return BeautyGalleryViewHolder(parent.inflateView(R.layout.item_venue_gallery_listing))
        }
    }

    fun bind(url: String, itemClickListener: (item: String) -> Unit) {

        itemView.findViewById<ImageView>(R.id.venue_gallery_image_view).loadImageGallery(
            url,
            suffix = ImageSuffixType.VENUE_GALLERY_THUMBNAIL,
            placeholder = R.drawable.ic_placeholder_app_inbox_rectangle
        )

        // Reports the bound url on tap; BeautyGalleryAdapter then sets its own listener on the
        // same itemView, which replaces this one.
        itemView.setOnClickListener {
            itemClickListener.invoke(url)
        }
    }
}
