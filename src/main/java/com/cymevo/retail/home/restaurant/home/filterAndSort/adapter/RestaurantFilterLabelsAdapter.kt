/*
 * A single-choice list of filter labels. The row at selectedPosition gets an N200 background
 * (others get N0) and a darker label. A tap moves the selection, reports that filter through
 * itemClickListener and rebinds every row.
 */
package com.cymevo.retail.home.restaurant.home.filterAndSort.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantFilter
import com.cymevo.retail.views.adapter.BaseAdapter

class RestaurantFilterLabelsAdapter : BaseAdapter<RestaurantFilterLabelsAdapter,RestaurantFilter, FilterLabelViewHolder>() {

    fun setFilters(filters: List<RestaurantFilter>) {
        setList(filters)
    }

    /**
     * Starts at 0, so the first filter shows as selected before any tap, and setFilters does not
     * reset it.
     */
    private var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: FilterLabelViewHolder, position: Int) {

        val data = itemList[position]

        if(selectedPosition == position){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.N200))
        }else{
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.N0))
        }

        holder.bindRestaurant(data, selectedPosition)

        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time. notifyDataSetChanged then rebinds all rows,
            // so the previously selected row loses its highlight.
            selectedPosition = position
            itemClickListener.invoke(data)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterLabelViewHolder =
        FilterLabelViewHolder.create(parent)
}
