/*
 * Describes one order status step; all fields default to null, so callers may pass any subset.
 */
package com.cymevo.retail.model.order

import com.cymevo.retail.model.enums.OnlineOrderStatusEnum

data class OnlineOrderStatus(
    val name:String? = null,
    var description:String? = null,
    val image:Int? = null,
    var date:String? = null,
    val state:List<OnlineOrderStatusEnum>? = null,
    var activeState: OrderStatusStateEnum? = null

)
