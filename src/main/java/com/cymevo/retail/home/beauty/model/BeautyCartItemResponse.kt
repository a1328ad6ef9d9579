package com.cymevo.retail.home.beauty.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * services and bundle are nullable despite empty-list defaults, so readers must handle both null
 * and empty.
 */
data class BeautyCartItemResponse(
    @c_2("_id")
    val cartId : String,

    @c_2("locationId")
    val locationId : Long,

    @c_2("client")
    val client : String,

    @c_2("services")
    val services : List<ServicesFromCart>? = emptyList(),

    @c_2("bundles")
    val bundle : List<BundlesFromCart>? = emptyList()
)
