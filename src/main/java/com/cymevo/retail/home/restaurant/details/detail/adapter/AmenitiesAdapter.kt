/*
 * Rows are inflated from item_restaurant_amenity in onCreateViewHolder and filled in
 * onBindViewHolder from BaseAdapter's itemList. A tap hands the bound amenity to BaseAdapter's
 * itemClickListener. The holder keeps no view references, so each bind looks its views up with
 * findViewById.
 */
package com.cymevo.retail.home.restaurant.details.detail.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantAmenities
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter

/**
 * One row per amenity of the restaurant: its name, with a tick when the restaurant has it and a
 * cross when it does not.
 */
class AmenitiesAdapter : BaseAdapter<AmenitiesAdapter, RestaurantAmenities, AmenitiesAdapter.AdapterViewHolder>() {

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]
        holder.itemView.findViewById<TextView>(R.id.tvAmenityName).text = item.localize("name")
        // The icon is set on every bind, in both branches, so a recycled row never keeps the icon
        // of the amenity it showed before.
        holder.itemView.findViewById<ImageView>(R.id.ivAmenity).setImageResource(
            if (item.amenityExists) R.drawable.ic_check_active_default else R.drawable.ic_close
        )

        // The listener is replaced on each bind, so a recycled row reports the amenity now at its
        // position.
        holder.itemView.setOnClickListener { itemClickListener.invoke(item) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_restaurant_amenity, false)

        return AdapterViewHolder(view)
    }

    /**
     * Holds no fields; views are found again at each bind.
     */
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
