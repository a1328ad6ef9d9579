/*
 * Callbacks a bound row reports to: a new number for a product, a tap on it, and a pending
 * removal.
 */
package com.cymevo.retail.general.scancart

import com.cymevo.retail.model.Product

interface OnBucketItemsClickListener {
    fun onNumberChanged(product: Product, number: Int)
    fun onItemClicked(product: Product)
    fun onPrepareToRemove(product: Product)
}
