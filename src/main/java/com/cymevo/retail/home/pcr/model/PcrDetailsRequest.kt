/*
 * Carries venue ids, a latitude and longitude and a channel under fixed Gson JSON keys.
 */
package com.cymevo.retail.home.pcr.model

import com.google.gson.annotations.SerializedName

/**
 * Only venueIds has a default, so callers must pass lat, long and channel, even as null.
 */
data class PcrDetailsRequest(
    @SerializedName("venueIds")
    val venueIds: List<Int>? = null,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("long")
    val long: Double?,
    @SerializedName("channel")
    val channel: Long?,
)
