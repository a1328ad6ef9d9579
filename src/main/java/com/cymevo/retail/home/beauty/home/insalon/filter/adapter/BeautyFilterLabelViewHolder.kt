/*
 * Holds one filter label row, inflated from item_venue_filter_label, and fills its text view with
 * the filter's localized "name". The one-argument bind only sets the text, leaving colours to the
 * adapter. The two-argument bind also picks the text colour by comparing the given index with the
 * holder's own position, and makes a tap on the label turn it N600.
 */
package com.cymevo.retail.home.beauty.home.insalon.filter.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyFilter
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize

/**
 * The private constructor means rows are built only through create, which inflates the expected
 * layout.
 */
class BeautyFilterLabelViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(filter: BeautyFilter) {
        itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label).text =
            filter.localize("name")
    }

    fun bind(filter: BeautyFilter, position: Int) {
        // The colour is N600 only when the caller passes the same index this holder currently
        // reports.
        if (position == this.position) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.N600))
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.N400))
        }
        itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label).text =
            filter.localize("name")
        itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label)
            .setOnClickListener {
                itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.N600))
            }
    }

    companion object {
        fun create(
            parent: ViewGroup
        ) = BeautyFilterLabelViewHolder(
            parent.inflateView(R.layout.item_venue_filter_label)
        )
    }
}
