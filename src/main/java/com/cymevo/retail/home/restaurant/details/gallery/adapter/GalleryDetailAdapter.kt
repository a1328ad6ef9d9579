package com.cymevo.retail.home.restaurant.details.gallery.adapter

import android.view.ViewGroup
import com.cymevo.retail.views.adapter.BaseAdapter

class GalleryDetailAdapter : BaseAdapter<GalleryDetailAdapter, String, GalleryDetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryDetailsViewHolder {
        return GalleryDetailsViewHolder.create(parent)
    }

    /**
     * This variable is used to preserve the index of the selected item position
     */
    var selectedItemPosition: Int = 0

    /**
     * This variable is used to preserve the selected image url
     */
    var imageSelected: String = ""

    override fun onBindViewHolder(holder: GalleryDetailsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Overrides setList without calling super, so this only swaps in a mutable copy of the list
     * and signals no change to RecyclerView.
     */
    override fun setList(list: List<String>) {
        itemList = list.toMutableList()
    }
}
