/*
 * Gson-serializable bundle row for an add-to-cart call, keyed by each field's SerializedName.
 */
package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName

/**
 * Quantity and cartItemId have no defaults, so callers must pass them, even as null.
 */
data class BeautyAddToCartBundleRequestInfo(
    @field:SerializedName("quantity") val quantity: Int?,
    @field:SerializedName("bundleId") val bundleId : String? = null,
    @field:SerializedName("isBundle") val isBundle: Boolean? = false,
    @field:SerializedName("cartItemId") val cartItemId: String?,
    @field:SerializedName("selectedServices") val selectedServices: List<String>? = listOf()
)
