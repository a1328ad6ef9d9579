/*
 * DiffUtil callback comparing two order lists: rows count as the same item when their ids match,
 * and as unchanged when equals holds. Both Iterables are read through elementAt and count, which
 * walk from the start on each call unless the input is a List.
 */
package com.cymevo.retail.home.restaurant.model

import androidx.recyclerview.widget.DiffUtil

class RestaurantReorderDiffUtilsCallback(
    private val oldList: Iterable<RestaurantOrderResponse>,
    private val newList: Iterable<RestaurantOrderResponse>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = oldList.elementAt(oldItemPosition) == newList.elementAt(newItemPosition)


    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = oldList.elementAt(oldItemPosition).id == newList.elementAt(newItemPosition).id


    override fun getNewListSize(): Int = newList.count()

    override fun getOldListSize(): Int = oldList.count()
}
