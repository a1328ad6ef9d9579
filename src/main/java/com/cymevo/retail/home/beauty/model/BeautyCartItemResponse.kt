/*
 * Gson model of a cart reply: the cart id comes from "_id", along with the location, the client,
 * and lists of services and bundles.
 */
package com.cymevo.retail.home.beauty.model

import com.google.gson.annotations.SerializedName

data class BeautyCartItemResponse(
    @SerializedName("_id")
    val cartId : String,

    @SerializedName("locationId")
    val locationId : Long,

    @SerializedName("client")
    val client : String,

    @SerializedName("services")
    val services : List<ServicesFromCart>? = emptyList(),

    @SerializedName("bundles")
    val bundle : List<BundlesFromCart>? = emptyList()
)
