/*
 * Wraps a callback that receives the online shopping order that was tapped.
 */
package com.cymevo.retail.more.orderhistory.adapter

import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

data class OnlineOrderClickListener(val onOrderClicked: (OnlineShoppingOrderResponse) -> Unit)
