/*
 * Shows beauty filters as clickable labels with exactly one row highlighted. onBindViewHolder
 * picks each row's background and text colour by comparing its position with selectedPosition,
 * then lets the holder set the text. A click stores the new position, passes the item to
 * itemClickListener and redraws every row. setFilters hands the list to the base adapter.
 */
package com.cymevo.retail.home.beauty.home.insalon.filter.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyFilter
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautyFilterLabelAdapter :
    BaseAdapter<BeautyFilterLabelAdapter, BeautyFilter, BeautyFilterLabelViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first filter is highlighted before any
     * click, and setFilters does not reset it.
     */
    private var selectedPosition = 0

    fun setFilters(filters: List<BeautyFilter>) {
        setList(filters)
    }

    override fun onBindViewHolder(holder: BeautyFilterLabelViewHolder, position: Int) {
        val item = itemList[position]
        val context = holder.itemView.context
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.N200))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.N600
                )
            )
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.N0))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.N400
                )
            )
        }
        holder.bind(item)
        // The lambda captures the position this row was bound at, so after a click
        // selectedPosition holds that index.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            itemClickListener.invoke(item)
            // Rebinding all rows is what clears the N200 background from the previously selected
            // row.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BeautyFilterLabelViewHolder.create(parent)
}
