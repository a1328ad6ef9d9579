/*
 * Gson maps each field to its @SerializedName key, so the JSON carries add, update and remove
 * lists, which default to empty. locationId defaults to -1, and addAll and
 * scheduleMultipleTimesAWeek default to null.
 */
package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName

data class CleaningServiceAddToCartRequest(
    @SerializedName("add")
    val serviceToAdd: List<CleaningServiceAddToCartRequestInfo>? = listOf(),

    @SerializedName("update")
    val serviceToUpdate: List<CleaningServiceAddToCartRequestInfo>? = listOf(),

    @SerializedName("remove")
    val serviceToRemove: List<CleaningServiceAddToCartRequestInfo>? = listOf(),

    @SerializedName("locationId")
    val locationId: Long = -1L,

    @SerializedName("addAll")
    val addAll: Long? = null,

    @SerializedName("scheduleMultipleTimesAWeek")
    val scheduleMultipleTimesAWeek: List<Int>? = null
)
