/*
 * Gson-serialized cart change that groups items to add, update and remove, each defaulting to
 * empty when omitted.
 */
package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName

data class AddToCartRequest(
    @SerializedName("add")
    val add: List<AddToCartRequestInfo> = emptyList(),
    @SerializedName("update")
    val update: List<AddToCartRequestInfo> = emptyList(),
    @SerializedName("remove")
    val remove: List<AddToCartRequestInfo> = emptyList()
)
