package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Cart changes grouped by kind; each list defaults to empty, not null.
 */
data class CleaningServiceAddToCartRequest(
    @c_2("add")
    val serviceToAdd: List<CleaningServiceAddToCartRequestInfo>? = listOf(),

    @c_2("update")
    val serviceToUpdate: List<CleaningServiceAddToCartRequestInfo>? = listOf(),

    @c_2("remove")
    val serviceToRemove: List<CleaningServiceAddToCartRequestInfo>? = listOf(),

    @c_2("locationId")
    val locationId: Long = -1L,

    @c_2("addAll")
    val addAll: Long? = null,

    @c_2("scheduleMultipleTimesAWeek")
    val scheduleMultipleTimesAWeek: List<Int>? = null
)
