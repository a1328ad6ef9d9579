/*
 * Two plain constants, DISCOUNTS and ONLINE, selecting a category view kind.
 */
package com.cymevo.retail.model.enums

enum class CategoryViewType {
    DISCOUNTS,
    ONLINE,
}
