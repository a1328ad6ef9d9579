/*
 * Holds a promo code check request; no field is nullable, so a code, location, payment method and
 * time slot are always required.
 */
package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName

data class PromoValidationRequest(
    @SerializedName("code") val code: String,
    @SerializedName("locationId") val locationId: Long,
    @SerializedName("swanExclusive") val swanExclusive: Boolean,
    @SerializedName("paymentMethod") val paymentMethod: String,
    @SerializedName("timeSlot") val timeSlot: TimeSlot
)
