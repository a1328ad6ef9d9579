/*
 * Tells DiffUtil how cart rows match between the old list and the new one, so updateItems can
 * animate changes instead of rebinding everything.
 */
package com.cymevo.retail.home.beauty.cart.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cymevo.retail.home.beauty.model.BeautyCartViewDto

class BeautyCartDiffCallBack(
    private val oldList: List<BeautyCartViewDto>,
    private val newList: List<BeautyCartViewDto>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows are the same entry when their cartItemId matches, even if other fields differ.
        return oldList[oldItemPosition].cartItemId == newList[newItemPosition].cartItemId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are compared with equals, so a matching row whose fields changed is reported as
        // changed rather than removed and inserted.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
