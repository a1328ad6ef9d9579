/*
 * Groups add-to-cart rows into add, update and remove lists that Gson serializes under those keys,
 * each empty by default.
 */
package com.cymevo.retail.home.beauty.model.request

import com.google.gson.annotations.SerializedName

/**
 * locationId is -1 unless a location is passed, and addAll stays null unless set.
 */
data class BeautyAddToCartRequest(
    @field:SerializedName("add") val serviceToAdd: List<BeautyAddToCartRequestInfo>? = emptyList(),
    @field:SerializedName("update") val serviceToUpdate: List<BeautyAddToCartRequestInfo>? = emptyList(),
    @field:SerializedName("remove") val serviceToRemove: List<BeautyAddToCartRequestInfo>? = emptyList(),
    @field:SerializedName("locationId") val locationId: Long = -1L,
    @field:SerializedName("addAll") val addAll: Long? = null
)
