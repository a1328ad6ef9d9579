/*
 * Renders one filter label row. The label's text color shows whether this row's adapter position
 * equals the selected position passed in, and the text is the filter's localized name. A tap on
 * the label is passed on to the row's own click handling.
 */
package com.cymevo.retail.home.restaurant.home.filterAndSort.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantFilter
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize

class FilterLabelViewHolder private constructor(view: View) :
    RecyclerView.ViewHolder(view) {

    companion object {

        /**
         * The constructor is private, so instances come only from here, inflating the label layout
         * into the given parent.
         */
        fun create(parent: ViewGroup) = FilterLabelViewHolder(
            view = parent.inflateView(R.layout.item_venue_filter_label)
        )
    }

    fun bindRestaurant(
        filter: RestaurantFilter,
        selectedPosition: Int
    ) {

        // Compares against the holder's current adapter position: N600 marks the selected row and
        // N400 marks the rest.
        if (selectedPosition == position) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label).setTextColor(
                ContextCompat.getColor(itemView.context, R.color.N600)
            )
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label).setTextColor(
                ContextCompat.getColor(itemView.context, R.color.N400)
            )
        }
        itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label).text =
            filter.localize("name")

        // The label takes its own taps, so it darkens itself at once and then calls performClick
        // on the row. This lets the listener the adapter sets on itemView still run.
        itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label).setOnClickListener {
            itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label).setTextColor(
                ContextCompat.getColor(itemView.context, R.color.N600)
            )
            itemView.performClick()
        }
    }
}
