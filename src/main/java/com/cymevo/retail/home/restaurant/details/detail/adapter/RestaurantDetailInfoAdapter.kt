/*
 * Rows are inflated from item_restaurant_cuisine and bound from BaseAdapter's itemList, with the
 * cuisine's localized name as the only content. A tap passes the bound cuisine to BaseAdapter's
 * itemClickListener. The holder keeps no view references, so each bind finds the label again.
 */
package com.cymevo.retail.home.restaurant.details.detail.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantCuisines
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter

/**
 * The restaurant's cuisines, one label each.
 */
class RestaurantDetailInfoAdapter : BaseAdapter<RestaurantDetailInfoAdapter, RestaurantCuisines, RestaurantDetailInfoAdapter.AdapterViewHolder>() {

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]
        holder.itemView.findViewById<TextView>(R.id.tvCuisineName).text = item.localize("name")

        // The listener is replaced on each bind, so a recycled row reports the cuisine now at its
        // position.
        holder.itemView.setOnClickListener { itemClickListener.invoke(item) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_restaurant_cuisine, false)

        return AdapterViewHolder(view)
    }

    /**
     * Holds no fields; the label is looked up at each bind.
     */
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
