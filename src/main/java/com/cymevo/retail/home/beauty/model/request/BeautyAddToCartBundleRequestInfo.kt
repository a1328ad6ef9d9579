package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Callers must pass quantity and cartItemId, even as null, since they have no defaults.
 */
data class BeautyAddToCartBundleRequestInfo(
    @field:c_2("quantity") val quantity: Int?,
    @field:c_2("bundleId") val bundleId : String? = null,
    @field:c_2("isBundle") val isBundle: Boolean? = false,
    @field:c_2("cartItemId") val cartItemId: String?,
    @field:c_2("selectedServices") val selectedServices: List<String>? = listOf()
)
