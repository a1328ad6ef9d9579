/*
 * Shows a trending search as a tappable row, in the same way as the recents holder but with the
 * plain search icon. create inflates item_product_search and sets the icon once. bind fills the
 * name through localize and attaches the click handler.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.TrendingSearch
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize

class BeautySearchAutocompleteTrendingViewHolder private constructor(view: View) :
    RecyclerView.ViewHolder(view) {

    fun bind(query: TrendingSearch, itemClickListener: (TrendingSearch) -> Unit) {
        // The name text comes from localize("name") on the TrendingSearch rather than from a plain
        // property.
        itemView.findViewById<TextView>(R.id.productNameTV).text = query.localize("name")
        itemView.setOnClickListener { itemClickListener(query) }
    }

    companion object {
        fun create(parent: ViewGroup): BeautySearchAutocompleteTrendingViewHolder {
            val view = parent.inflateView(R.layout.item_product_search)
            view.findViewById<ImageView>(R.id.searchView).setImageResource(R.drawable.ic_search)
            return BeautySearchAutocompleteTrendingViewHolder(view)
        }
    }
}
