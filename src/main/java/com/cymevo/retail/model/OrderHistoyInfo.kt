/*
 * Pairs a page number, default 0, with that page's orders, default an empty list.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

class OrderHistoyInfo(
    var page: Int = 0,
    var orders: List<OnlineShoppingOrderResponse> = arrayListOf()
)
