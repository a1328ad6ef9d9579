/*
 * Binds one autocomplete item row from an AutoCompleteBeautyItemViewModel. The label is passed
 * through formatHighlight with highlightText, a secondary line appears only when secondaryInfo has
 * text, and the icon is picked by comparing the item's id with the group values.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyGroupType
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyItemViewModel

import com.cymevo.retail.utils.formatHighlight

class ItemView(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: AutoCompleteBeautyItemViewModel) {
        view.findViewById<TextView>(R.id.productNameTV).text = formatHighlight(item.label, item.highlightText)
        // Null, empty or whitespace-only secondaryInfo hides the view with GONE, so it takes no
        // space. The else branch sets VISIBLE again because a recycled holder may still be hidden.
        if (item.secondaryInfo.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.tv_venue_autocomplete_item_secondary_info).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_venue_autocomplete_item_secondary_info).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_venue_autocomplete_item_secondary_info).text = item.secondaryInfo
        }
        // id 1 (VENUE) shows ic_home and id 2 (SERVICE) shows ic_search; any other id leaves the
        // image unchanged.
        when (item.id) {
            AutoCompleteBeautyGroupType.VENUE.groupValue -> view.findViewById<ImageView>(R.id.searchView).setImageResource(R.drawable.ic_home)
            AutoCompleteBeautyGroupType.SERVICE.groupValue -> view.findViewById<ImageView>(R.id.searchView).setImageResource(R.drawable.ic_search)
        }
    }
}
