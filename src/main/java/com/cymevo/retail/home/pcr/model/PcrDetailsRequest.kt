package com.cymevo.retail.home.pcr.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * venueIds may be omitted; lat, long and channel must be passed, even as null.
 */
data class PcrDetailsRequest(
    @JsonKey("venueIds")
    val venueIds: List<Int>? = null,
    @JsonKey("lat")
    val lat: Double?,
    @JsonKey("long")
    val long: Double?,
    @JsonKey("channel")
    val channel: Long?,
)
