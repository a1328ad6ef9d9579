/*
 * Lists the chosen filter options as chips, each showing its localized name and a close icon.
 * Tapping the icon hands that option to itemClickListener, and the adapter itself does not change
 * its list.
 */
package com.cymevo.retail.home.restaurant.home.filterAndSort.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantFilterOption
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter

class RestaurantSelectedFilterAdapter : BaseAdapter<RestaurantSelectedFilterAdapter,RestaurantFilterOption, RestaurantSelectedFilterAdapter.AdapterViewHolder>() {

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val data = itemList[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_filter_label_text).text = data.localize("name")

        holder.itemView.findViewById<ImageView>(R.id.tv_filter_close).setOnClickListener {
            itemClickListener.invoke(data)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder  =
        AdapterViewHolder(view = parent.inflateView(R.layout.item_selected_filter, false))

    /**
     * Holds no view references, so onBindViewHolder looks up the text and close views by id on
     * every bind.
     */
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
