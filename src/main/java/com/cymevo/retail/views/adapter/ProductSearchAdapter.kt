/*
 * Base for product search adapters. It holds the current search word and click listener, which
 * subclasses pass to each view holder's bind.
 */
package com.cymevo.retail.views.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Parent class for product search adapters
 *
 */
abstract class ProductSearchAdapter<Item, ViewHolder : ProductSearchAdapter.SearchViewHolder<Item>> :
    BaseAdapter<ProductSearchAdapter<Item, ViewHolder>, Item, ViewHolder>() {

    /**
     * Starts empty, and setSearchedWord replaces it. A new value only reaches rows when they are
     * next bound.
     */
    protected var searchByWord = ""

    // Setter
    fun setListener(itemClickListener: (Item) -> Unit) =
        apply { this.itemClickListener = itemClickListener }

    fun setSearchedWord(searchByWord: String) {
        this.searchByWord = searchByWord
    }

    // Base view holder for search result items
    abstract class SearchViewHolder<Item>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            item: Item, position: Int, itemClickListener: (Item) -> Unit, searchByWord: String
        )
    }
}
