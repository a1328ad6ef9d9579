/*
 * Names the three states stored in OnlineOrderStatus.activeState.
 */
package com.cymevo.retail.model.order

enum class OrderStatusStateEnum {
    active,
    done,
    not_done
}
