package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Cart changes grouped by kind; each list defaults to empty, not null.
 */
data class CleaningServiceAddToCartRequest(
    @c_2("add")
    val add: List<CleaningServiceAddToCartRequestInfo> = listOf(),

    @c_2("update")
    val update: List<CleaningServiceAddToCartRequestInfo> = listOf(),

    @c_2("remove")
    val remove: List<CleaningServiceAddToCartRequestInfo> = listOf()
)
