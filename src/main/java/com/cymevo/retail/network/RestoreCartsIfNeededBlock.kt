/*
 * Restores basket items from a basket response, and makes no call at all when its product list is
 * empty.
 */
package com.cymevo.retail.network

import com.cymevo.retail.model.OnlineBasketModel

suspend fun restoreCartsIfNeededBlock(basket: OnlineBasketModel.BasketResponse) {
    if (basket.products.isNotEmpty()) OnlineShoppingCartsManager.restoreBasketItems(basket)
}
