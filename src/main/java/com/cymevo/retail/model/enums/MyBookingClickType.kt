package com.cymevo.retail.model.enums

/**
 * Defines different types of clicks on a booking item
 */
enum class MyBookingClickType {
    ItemClick,
    Rebook,
    Reschedule,
    RateReview,
    Payment
}
