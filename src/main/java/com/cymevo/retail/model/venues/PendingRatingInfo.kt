package com.cymevo.retail.model.venues

import com.google.gson.annotations.SerializedName as c_2

/**
 * Property names differ from their keys. For example, venueId uses "venue". appointments is
 * non-null but may be empty.
 */
data class PendingRatingInfo(
    @c_2("name")
    val venueName: String,
    @c_2("venue")
    val venueId: Long,
    @c_2("booking")
    val bookingId: Long,
    @c_2("appointments")
    val appointments: List<String>
)
