package com.cymevo.retail.network

import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

/**
 * Set an order to be edited by adding the order details together with the basket response.
 *
 * @param response [OnlineBasketModel.BasketResponse] object of the cart that needs to be edited
 * @param order Order to be edited. [OnlineShoppingOrderResponse] object
 * @param isTodayOrder True if this order is today's order otherwise false
 * */
suspend fun editOrder(
    response: OnlineBasketModel.BasketResponse,
    order: OnlineShoppingOrderResponse,
    isTodayOrder: Boolean
) {
    // The order comes first and the response second here, the reverse of this function's
    // parameters. isTodayOrder is forwarded unchanged.
    OnlineShoppingCartsManager.addOrderDetails(order, response, isTodayOrder)
}
