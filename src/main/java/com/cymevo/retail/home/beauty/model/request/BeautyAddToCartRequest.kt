package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each list defaults to empty, so callers fill only the operations they need.
 */
data class BeautyAddToCartRequest(
    @field:c_2("add") val add: List<BeautyAddToCartRequestInfo> = emptyList(),
    @field:c_2("update") val update: List<BeautyAddToCartRequestInfo> = emptyList(),
    @field:c_2("remove") val remove: List<BeautyAddToCartRequestInfo> = emptyList()
)
