/*
 * Binds a section header row, turning the item's label into a heading read from string resources.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete.viewholder

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyItemViewModel

class SectionView(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: AutoCompleteBeautyItemViewModel) {
        view.findViewById<AppCompatTextView>(R.id.tv_venue_autocomplete_header).text = getLabel(item.label, view.context)
    }

    private fun getLabel(label: String, context: Context): String {
        // Only the exact, case-sensitive label "service" maps to the service string. Anything
        // else, including "Service" or an empty label, falls back to the venue string.
        return when(label){
            "service" -> context.getString(R.string.venue_item_service_type)
            else -> context.getString(R.string.venue_item_venue_type)
        }
    }
}
