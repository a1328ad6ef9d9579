/*
 * Wraps a callback that receives the Order that was tapped.
 */
package com.cymevo.retail.more.orderhistory.adapter

import com.cymevo.retail.model.Order

data class OrderClickListener(val onOrderClicked: (Order) -> Unit)
