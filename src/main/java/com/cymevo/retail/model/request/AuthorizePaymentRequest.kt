/*
 * Holds a booking id and a nullable recurrence id, which Gson serializes under the keys given in
 * SerializedName.
 */
package com.cymevo.retail.model.request

import com.google.gson.annotations.SerializedName

data class AuthorizePaymentRequest(
    @SerializedName("bookingId")
    val bookingId: Long,
    @SerializedName("recurrenceId")
    val recurrenceId: String?,
)
