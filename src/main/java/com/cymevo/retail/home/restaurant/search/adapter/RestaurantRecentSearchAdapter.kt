/*
 * Lists recent restaurant searches, showing each RestaurantSearch's productName beside a fixed
 * recent-search icon and handing the tapped item to the itemClickListener inherited from
 * BaseAdapter.
 */
package com.cymevo.retail.home.restaurant.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.database.dao.restaurants.RestaurantSearch
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter

class RestaurantRecentSearchAdapter : BaseAdapter<RestaurantRecentSearchAdapter, RestaurantSearch, RestaurantRecentSearchAdapter.AdapterViewHolder>() {

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]
        holder.itemView.findViewById<TextView>(R.id.tvItem_name).text = item.productName
        // The icon is set on every bind, so each row shows the same recent-search image whatever
        // the item holds.
        holder.itemView.findViewById<ImageView>(R.id.searchView).setImageResource(R.drawable.ic_recent_search)

        // itemClickListener is read when the row is tapped, not when it is bound.
        holder.itemView.setOnClickListener { (itemClickListener)(item) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterViewHolder {

        // Uses the same row layout as the trending search adapter.
        val view = parent.inflateView(R.layout.item_restaurant_trending_search, false)

        return AdapterViewHolder(view)
    }

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
