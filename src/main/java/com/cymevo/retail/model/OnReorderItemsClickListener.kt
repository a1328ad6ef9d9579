package com.cymevo.retail.model

import java.math.BigDecimal

/** Changes to the rows of the reorder list, reported by ReorderProductsAdapter. */
interface OnReorderItemsClickListener {
    fun onNumberChanged(item: ReorderProductItem, quantity: BigDecimal)
    fun onItemSelected(item: ReorderProductItem)
    fun onPrepareToRemove(item: ReorderProductItem)
}
