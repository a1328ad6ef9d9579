package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each list defaults to empty, so callers fill only the operations they need.
 */
data class BeautyAddToCartRequest(
    @field:c_2("add") val serviceToAdd: List<BeautyAddToCartRequestInfo>? = emptyList(),
    @field:c_2("update") val serviceToUpdate: List<BeautyAddToCartRequestInfo>? = emptyList(),
    @field:c_2("remove") val serviceToRemove: List<BeautyAddToCartRequestInfo>? = emptyList(),
    @field:c_2("locationId") val locationId: Long = -1L,
    @field:c_2("addAll") val addAll: Long? = null
)
