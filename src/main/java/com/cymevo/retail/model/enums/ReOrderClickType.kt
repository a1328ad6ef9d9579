package com.cymevo.retail.model.enums

/**
 * Defines different types of clicks on a reorder item
 */
enum class ReOrderClickType {
    ItemClick,
    ReOrder,
    RateReview
}
