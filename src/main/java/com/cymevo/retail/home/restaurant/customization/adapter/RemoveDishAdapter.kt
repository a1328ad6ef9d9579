/*
 * Lists DishWithQuantity entries in item_restaurant_remove_dish rows. Every RemoveDishViewHolder
 * gets the same DishCountChangeListener at creation, and binding passes the position's item to the
 * holder's bind, which fills the row and its quantity picker.
 */
package com.cymevo.retail.home.restaurant.customization.adapter

import android.view.ViewGroup
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.DishWithQuantity
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter

class RemoveDishAdapter(private val dishCountChangeListener: RemoveDishViewHolder.DishCountChangeListener) :
    BaseAdapter<RemoveDishAdapter, DishWithQuantity, RemoveDishViewHolder>() {


    override fun onBindViewHolder(holder: RemoveDishViewHolder, position: Int) {
        val dishWithQuantity = getItemList()[position]
        holder.bind(dishWithQuantity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoveDishViewHolder {
        val view = parent.inflateView(R.layout.item_restaurant_remove_dish, false)
        return RemoveDishViewHolder(view, dishCountChangeListener)
    }
}
