package com.cymevo.retail.home.beauty.model.request

import com.cymevo.retail.home.beauty.model.ServiceOptionsRequest
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.google.gson.annotations.SerializedName as c_2
import org.threeten.bp.DayOfWeek

/**
 * serviceId defaults to null (bundle rows); cartItemId has no default and must be passed. requiredDocs and serviceOptions
 * are var, so they can be set after construction. requiredDocs alone has no c_2 annotation.
 */
data class BeautyAddToCartRequestInfo(
    @field:c_2("serviceId") val serviceId: String? = null,
    @field:c_2("quantity") val quantity: Int?=null,
    @field:c_2("customPricingId") val customPricingId: String? = null,
    @field:c_2("bundleId") val bundleId : String? = null,
    @field:c_2("isBundle") val isBundle: Boolean? = false,
    @field:c_2("selectedServices") val selectedServices: List<String>? = listOf(),
    @field:c_2("cartItemId") val cartItemId: String?,
    var requiredDocs: List<SavedEmiratesIdDocument>? = null,
    @field:c_2("serviceOptions") var serviceOptions: List<ServiceOptionsRequest>? = null,
    @field:c_2("scheduleOptionId") val scheduleOptionId: String? = null,
    @field:c_2("scheduleMultipleTimesAWeek") val scheduleMultipleTimesAWeek: List<DayOfWeek>? = listOf()
)
