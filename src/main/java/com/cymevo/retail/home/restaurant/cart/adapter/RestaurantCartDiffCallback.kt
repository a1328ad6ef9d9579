/*
 * Tells DiffUtil how two cart lists line up: rows with the same cartItemId count as one entry, and
 * they are rebound only when their DTOs differ by equals.
 */
package com.cymevo.retail.home.restaurant.cart.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.home.restaurant.model.RestaurantCartViewDto

class RestaurantCartDiffCallback(
    private val oldList: List<RestaurantCartViewDto>,
    private val newList: List<RestaurantCartViewDto>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].cartItemId == newList[newItemPosition].cartItemId
    }

    /**
     * Only called for pairs that areItemsTheSame has matched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
