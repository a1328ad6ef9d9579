package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Lists left out default to empty rather than null.
 */
data class AddToCartRequest(
    @c_2("add")
    val add: List<AddToCartRequestInfo> = emptyList(),
    @c_2("update")
    val update: List<AddToCartRequestInfo> = emptyList(),
    @c_2("remove")
    val remove: List<AddToCartRequestInfo> = emptyList()
)
