/*
 * Binds gallery image urls to thumbnail holders and reports each tap, with the url and its index,
 * through an optional OnGalleryItemClick.
 */
package com.cymevo.retail.home.beauty.venue_details.gallery.adapter

import android.view.ViewGroup
import com.cymevo.retail.utils.SafeClickListener
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautyGalleryAdapter : BaseAdapter<BeautyGalleryAdapter, String, BeautyGalleryViewHolder>() {

    private var onItemCLickListener: OnGalleryItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyGalleryViewHolder {
        return BeautyGalleryViewHolder.create(parent)
    }

    /**
     * Returns the adapter itself, so it can be configured inside a property initializer.
     */
    fun setOnItemCLickListener(onItemCLickListener: OnGalleryItemClick): BeautyGalleryAdapter {
        this.onItemCLickListener = onItemCLickListener
        return this
    }

    override fun onBindViewHolder(holder: BeautyGalleryViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener)
        // This replaces the click listener set inside holder.bind, because a View keeps only one
        // listener; the position used is the one captured at this bind.
        holder.itemView.setOnClickListener(SafeClickListener {
            onItemCLickListener?.onGalleryItemClick?.invoke(itemList[position], position)
        })
    }

    data class OnGalleryItemClick(
        val onGalleryItemClick: (itemList: String, position: Int) -> Unit = { _, _ -> }
    )

}
