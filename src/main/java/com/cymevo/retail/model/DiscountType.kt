package com.cymevo.retail.model

/** How a discount's value is read: a percentage or an amount. Stored by name. */
enum class DiscountType {
    percent, valueType
}
