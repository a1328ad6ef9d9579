/*
 * Tap and long-press callbacks a cart row reports to its adapter.
 */
package com.cymevo.retail.home.grocery.cart.adapter

import com.cymevo.retail.model.response.BasketProductItem

interface OnCartItemClickListener {
    fun onItemClicked(item: BasketProductItem)
    fun onItemLongClicked(item: BasketProductItem)
}
