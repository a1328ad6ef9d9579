/*
 * Holds one reorder entry: optional store, date strings and total cost, a currency string
 * defaulting to empty, and a non-null list of orders.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.response.OnlineOrder
import com.cymevo.retail.model.response.OnlineShoppingStore
import java.math.BigDecimal

/**
 * As a plain class rather than a data class, instances compare by identity and have no copy
 * function.
 */
class OnlineOrderHistoryReorderModel(
    val store : OnlineShoppingStore?,
    val paymentDate : String?,
    val totalCost : BigDecimal?,
    val placementDate : String?,
    val currency : String = "",
    val orders : List<OnlineOrder>
)
