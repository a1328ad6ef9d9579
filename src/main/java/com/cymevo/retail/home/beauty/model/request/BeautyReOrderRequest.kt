/*
 * Carries a booking id and an optional polygon id for a reorder.
 */
package com.cymevo.retail.home.beauty.model.request

data class BeautyReOrderRequest(
    val bookingId: Long,
    val polygonId: String?
)
