/*
 * Gson-serializable service row for an add-to-cart call, with JSON keys matching the property
 * names.
 */
package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only customPricingId has a default (null), so the other three must be passed, possibly as null.
 */
data class BeautyAddToCartServiceRequestInfo(
    @field:SerializedName("serviceId") val serviceId: String?,
    @field:SerializedName("quantity") val quantity: Int?,
    @field:SerializedName("customPricingId") val customPricingId: String? = null,
    @field:SerializedName("cartItemId") val cartItemId: String?
)
