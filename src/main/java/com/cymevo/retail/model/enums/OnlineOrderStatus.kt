/*
 * A single lowercase constant, placed, also spelled the same in OnlineOrderStatusEnum.
 */
package com.cymevo.retail.model.enums

enum class OnlineOrderStatus {
    placed
}
