/*
 * Two constants with no fields, DISCOUNT and ONLINE, for branching between flows.
 */
package com.cymevo.retail.model.enums

enum class AppFlowType() {
    DISCOUNT,
    ONLINE
}
