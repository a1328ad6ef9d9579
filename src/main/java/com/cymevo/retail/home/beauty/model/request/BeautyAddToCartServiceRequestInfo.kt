package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only customPricingId may be omitted; the other fields must be passed, null allowed.
 */
data class BeautyAddToCartServiceRequestInfo(
    @field:c_2("serviceId") val serviceId: String?,
    @field:c_2("quantity") val quantity: Int?,
    @field:c_2("customPricingId") val customPricingId: String? = null,
    @field:c_2("cartItemId") val cartItemId: String?
)
