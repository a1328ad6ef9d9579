/*
 * Lists RestaurantWithCart entries in a dialog and hands both the row layout and the binding to
 * CartDialogViewHolder. getItem and itemClickListener come from BaseAdapter.
 */
package com.cymevo.retail.home.restaurant.home.adapter

import android.view.ViewGroup
import com.cymevo.retail.home.restaurant.model.RestaurantWithCart
import com.cymevo.retail.views.adapter.BaseAdapter

class CartDialogAdapter :
    BaseAdapter<CartDialogAdapter, RestaurantWithCart, CartDialogViewHolder>() {
    override fun onBindViewHolder(holder: CartDialogViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartDialogViewHolder {
        return CartDialogViewHolder.create(parent)
    }
}
