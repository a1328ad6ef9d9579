/*
 * Lists recent search queries as BeautySearchQueryEntity rows with a single view holder type.
 * BaseAdapter supplies the rows through getItem and holds the itemClickListener, and each holder
 * receives both when it is bound.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete

import android.view.ViewGroup
import com.cymevo.retail.home.beauty.home.search.autocomplete.viewholder.BeautySearchAutocompleteRecentsViewHolder
import com.cymevo.retail.model.beauty.BeautySearchQueryEntity
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautySearchAutocompleteRecentsAdapter :
    BaseAdapter<BeautySearchAutocompleteRecentsAdapter, BeautySearchQueryEntity, BeautySearchAutocompleteRecentsViewHolder>() {
    /**
     * The listener is handed over on every bind, so a reused holder always gets the listener that
     * is current at that bind.
     */
    override fun onBindViewHolder(holder: BeautySearchAutocompleteRecentsViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BeautySearchAutocompleteRecentsViewHolder =
        BeautySearchAutocompleteRecentsViewHolder.create(parent)
}
