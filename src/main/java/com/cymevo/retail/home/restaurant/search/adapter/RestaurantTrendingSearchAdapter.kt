/*
 * Lists top trending restaurant searches, one row per RestaurantTopTrending with its localized
 * name, and passes the tapped item to the itemClickListener inherited from BaseAdapter.
 */
package com.cymevo.retail.home.restaurant.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantTopTrending
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter

class RestaurantTrendingSearchAdapter : BaseAdapter<RestaurantTrendingSearchAdapter, RestaurantTopTrending, RestaurantTrendingSearchAdapter.AdapterViewHolder>() {

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]
        // The text comes from localize with the key "name" rather than from a fixed field. Unlike
        // the recent-search adapter, this one leaves the row icon as the layout sets it.
        holder.itemView.findViewById<TextView>(R.id.tvItem_name).text = item.localize("name")

        holder.itemView.setOnClickListener { itemClickListener.invoke(item) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterViewHolder {

        val view = parent.inflateView(R.layout.item_restaurant_trending_search, false)

        return AdapterViewHolder(view)
    }

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
