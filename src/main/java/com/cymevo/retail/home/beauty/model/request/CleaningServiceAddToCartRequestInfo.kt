/*
 * Carries the body Gson serializes when a cleaning service is added to the cart, with the JSON
 * keys fixed by the SerializedName annotations.
 */
package com.cymevo.retail.home.beauty.model.request

import com.cymevo.retail.home.beauty.model.ServiceOptionsRequest
import com.google.gson.annotations.SerializedName

/**
 * Gson drops null fields by default, but scheduleMultipleTimesAWeek starts as an empty list and so
 * is sent as [].
 */
data class CleaningServiceAddToCartRequestInfo(
    @SerializedName("serviceId") val serviceId: String ?= null,
    @SerializedName("quantity") val quantity: Int ?= null,
    @SerializedName("cartItemId") val cartItemId: String ?= null,
    @SerializedName("serviceOptions") var serviceOptions: MutableList<ServiceOptionsRequest> ?= null,
    @SerializedName("scheduleOptionId") val scheduleOptionId: String ?= null,
    @SerializedName("scheduleMultipleTimesAWeek") val scheduleMultipleTimesAWeek: MutableList<Int> ?= arrayListOf(),
)
