/*
 * Gson model of a pending-rating entry that links a venue's name and id to a booking id and its
 * appointment strings.
 */
package com.cymevo.retail.model.venues

import com.google.gson.annotations.SerializedName

data class PendingRatingInfo(
    @SerializedName("name")
    val venueName: String,
    @SerializedName("venue")
    val venueId: Long,
    @SerializedName("booking")
    val bookingId: Long,
    @SerializedName("appointments")
    val appointments: List<String>
)
