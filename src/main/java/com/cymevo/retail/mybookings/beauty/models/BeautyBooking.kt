package com.cymevo.retail.mybookings.beauty.models

/**
 * The last three values name payment modes, not booking states.
 */
const val BOOKING_BEAUTY_CREATED = "created"
const val BOOKING_BEAUTY_PLACED = "placed"
const val BOOKING_BEAUTY_ACCEPTED = "accepted"
const val BOOKING_BEAUTY_IN_PROGRESS = "in-progress"
const val BOOKING_BEAUTY_COMPLETED = "completed"
const val BOOKING_BEAUTY_CANCELLED = "cancelled"
const val BOOKING_BEAUTY_PAYMENT_FAILED = "payment-failed"
const val BOOKING_CASH_AFTER_SERVICE = "cash-after-service"
const val BOOKING_ONLINE_PAYMENTS = "online-payments"
const val BOOKING_CARD_AFTER_SERVICE = "card-after-service"
