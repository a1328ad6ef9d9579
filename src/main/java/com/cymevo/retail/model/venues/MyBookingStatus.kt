/*
 * Enumerates nine status values; no order or transitions between them are defined here.
 */
package com.cymevo.retail.model.venues

enum class MyBookingStatus {
    CREATED,
    CANCELLED,
    COMPLETED,
    NOT_REACHED,
    PLACED,
    PROCESSED,
    PAYMENT_FAILED,
    PAID,
    NOT_PAID
}
