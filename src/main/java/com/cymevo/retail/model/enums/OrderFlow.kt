/*
 * Three constants with no fields; OrderFlowKt adds one Boolean check per constant.
 */
package com.cymevo.retail.model.enums

enum class OrderFlow {
    SIMPLE_ORDER,
    REORDER,
    EDIT
}
