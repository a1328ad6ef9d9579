/*
 * Binds a list of image URL strings to thumbnail holders and reports taps as the URL plus its
 * adapter position. The click callback is wrapped in OnGalleryItemClick and set through a setter
 * that returns the adapter, so it can be chained at construction.
 */
package com.cymevo.retail.home.restaurant.details.gallery.adapter

import android.view.ViewGroup
import com.cymevo.retail.utils.SafeClickListener
import com.cymevo.retail.views.adapter.BaseAdapter

class GalleryAdapter : BaseAdapter<GalleryAdapter, String, GalleryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        return GalleryViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val listener = itemClickListener
        holder.bind(getItem(position), listener)
        // This listener replaces the one GalleryViewHolder.bind set on itemView, because it is set
        // afterwards.
        holder.itemView.setOnClickListener(SafeClickListener {
            // Reads the listener at tap time, so taps before setOnItemCLickListener do nothing;
            // the URL comes from itemList at the position captured during binding.
            onItemCLickListener?.onGalleryItemClick?.invoke(itemList[position],
                    position)
        })
    }

    /**
     * Private custom item click listener
     */
    private var onItemCLickListener: OnGalleryItemClick? = null

    /**
     * Set the custom item click listener
     */
    fun setOnItemCLickListener(onItemCLickListener: OnGalleryItemClick): GalleryAdapter {
        this.onItemCLickListener = onItemCLickListener
        return this
    }

    /**
     * The default lambda ignores taps, so a wrapper built without an argument is harmless.
     */
    data class OnGalleryItemClick(val onGalleryItemClick: (String, Int) -> Unit = { _, _ -> })
}
