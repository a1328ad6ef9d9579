/*
 * Tells DiffUtil how two basket lists differ, so the adapter animates only the rows that changed.
 */
package com.cymevo.retail.home.grocery.cart.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.model.response.BasketProductItem

class CartDiffCallback(private val oldList:List<BasketProductItem>,
                       private val newList:List<BasketProductItem>): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Rows match by barcode, so a product whose other fields changed counts as the same row and is
     * updated in place rather than removed and re-added.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].barcode == newList[newItemPosition].barcode
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
