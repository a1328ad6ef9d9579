/*
 * Holds one page of items and the total count, with items read from the JSON key "items" or
 * "data".
 */
package com.cymevo.retail.home.beauty.model

import com.google.gson.annotations.SerializedName

data class Page<T>(
    val totalCount: Int,
    @SerializedName(value = "items", alternate = ["data"]) val items: List<T>
)
