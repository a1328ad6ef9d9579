package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is required, so a promo cannot be checked without a payment method and a time slot.
 */
data class PromoValidationRequest(
    @c_2("code") val code: String,
    @c_2("locationId") val locationId: Long,
    @c_2("swanExclusive") val swanExclusive: Boolean,
    @c_2("paymentMethod") val paymentMethod: String,
    @c_2("timeSlot") val timeSlot: TimeSlot
)
