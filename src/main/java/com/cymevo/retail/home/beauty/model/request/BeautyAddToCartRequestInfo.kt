package com.cymevo.retail.home.beauty.model.request

import com.cymevo.retail.home.beauty.model.ServiceOptionsRequest
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.google.gson.annotations.SerializedName
import org.threeten.bp.DayOfWeek

/**
 * serviceId defaults to null (bundle rows); cartItemId has no default and must be passed. requiredDocs and serviceOptions
 * are var, so they can be set after construction. requiredDocs alone has no SerializedName annotation.
 */
data class BeautyAddToCartRequestInfo(
    @field:SerializedName("serviceId") val serviceId: String? = null,
    @field:SerializedName("quantity") val quantity: Int?=null,
    @field:SerializedName("customPricingId") val customPricingId: String? = null,
    @field:SerializedName("bundleId") val bundleId : String? = null,
    @field:SerializedName("isBundle") val isBundle: Boolean? = false,
    @field:SerializedName("selectedServices") val selectedServices: List<String>? = listOf(),
    @field:SerializedName("cartItemId") val cartItemId: String?,
    var requiredDocs: List<SavedEmiratesIdDocument>? = null,
    @field:SerializedName("serviceOptions") var serviceOptions: List<ServiceOptionsRequest>? = null,
    @field:SerializedName("scheduleOptionId") val scheduleOptionId: String? = null,
    @field:SerializedName("scheduleMultipleTimesAWeek") val scheduleMultipleTimesAWeek: List<DayOfWeek>? = listOf()
)
