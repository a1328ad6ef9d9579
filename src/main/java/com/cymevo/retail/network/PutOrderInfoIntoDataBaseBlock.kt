/*
 * Hands an order response to the carts manager, which upserts it as order info.
 */
package com.cymevo.retail.network

import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

fun putOrderInfoIntoDataBaseBlock(response: OnlineShoppingOrderResponse) {
    OnlineShoppingCartsManager.upsertOrderInfo(response)
}
