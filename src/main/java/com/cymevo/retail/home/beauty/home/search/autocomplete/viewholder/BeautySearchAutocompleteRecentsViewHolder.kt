/*
 * Shows a recent search query as a tappable row. create inflates item_product_search and sets the
 * recent-search icon once, because bind never touches the icon. bind then sets the name text and a
 * click handler for each position.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.model.beauty.BeautySearchQueryEntity
import com.cymevo.retail.utils.inflateView

class BeautySearchAutocompleteRecentsViewHolder private constructor(view: View) :
    RecyclerView.ViewHolder(view) {

    fun bind(query: BeautySearchQueryEntity, itemClickListener: (BeautySearchQueryEntity) -> Unit) {
        itemView.findViewById<TextView>(R.id.productNameTV).text = query.name
        // Replaces any earlier listener, so rebinding a recycled holder reports the new query.
        itemView.setOnClickListener { itemClickListener(query) }
    }

    companion object {
        fun create(parent: ViewGroup): BeautySearchAutocompleteRecentsViewHolder {
            val view = parent.inflateView(R.layout.item_product_search)
            view.findViewById<ImageView>(R.id.searchView).setImageResource(R.drawable.ic_recent_search)

            return BeautySearchAutocompleteRecentsViewHolder(view)
        }
    }
}
