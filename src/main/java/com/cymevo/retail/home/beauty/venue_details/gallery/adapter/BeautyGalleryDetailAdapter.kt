/*
 * Adapter for the full-size gallery images, which creates a BeautyGalleryDetailsViewHolder for
 * each item and binds its url.
 */
package com.cymevo.retail.home.beauty.venue_details.gallery.adapter

import android.view.ViewGroup
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautyGalleryDetailAdapter :
    BaseAdapter<BeautyGalleryDetailAdapter, String, BeautyGalleryDetailsViewHolder>() {

    var selectedItemPosition = 0
    var imageSelected = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyGalleryDetailsViewHolder {
        return BeautyGalleryDetailsViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: BeautyGalleryDetailsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Copies the incoming list into a new mutable list, so later changes to the caller's list do
     * not reach this adapter.
     */
    override fun setList(list: List<String>) {
        itemList = list.toMutableList()
    }

}
