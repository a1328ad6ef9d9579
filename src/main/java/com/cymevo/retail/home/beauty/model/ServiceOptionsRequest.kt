/*
 * Pairs an option _id with an optional quantity, serialized by Gson under those keys.
 */
package com.cymevo.retail.home.beauty.model

import com.google.gson.annotations.SerializedName

data class ServiceOptionsRequest(
    @SerializedName("_id")
    val _id: String?,
    @SerializedName("quantity")
    val quantity: Long? = null
)
