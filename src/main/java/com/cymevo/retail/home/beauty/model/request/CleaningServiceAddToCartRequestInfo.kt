package com.cymevo.retail.home.beauty.model.request

import com.cymevo.retail.home.beauty.model.ServiceOptionsRequest
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, except scheduleMultipleTimesAWeek, which starts as
 * an empty list. serviceOptions is var, so it can be replaced after construction.
 */
data class CleaningServiceAddToCartRequestInfo(
    @c_2("serviceId") val serviceId: String ?= null,
    @c_2("quantity") val quantity: Int ?= null,
    @c_2("cartItemId") val cartItemId: String ?= null,
    @c_2("serviceOptions") var serviceOptions: MutableList<ServiceOptionsRequest> ?= null,
    @c_2("scheduleOptionId") val scheduleOptionId: String ?= null,
    @c_2("scheduleMultipleTimesAWeek") val scheduleMultipleTimesAWeek: MutableList<Int> ?= arrayListOf(),
)
