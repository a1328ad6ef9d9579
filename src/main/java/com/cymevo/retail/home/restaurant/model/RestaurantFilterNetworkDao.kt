/*
 * Describes one filter as Gson reads it from JSON, before toRestaurantFilter converts it into the
 * parcelable RestaurantFilter.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * The options, limits and the two flags are nullable because the JSON may omit them. The JSON
 * field searchable maps to isSearchable.
 */
data class RestaurantFilterNetworkDao(
    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @SerializedName("multiSelect")
    val multiSelect: Boolean,
    @SerializedName("key")
    val key: String,
    @SerializedName("options")
    val options: List<RestaurantFilterOptionNetworkDao>?,
    @SerializedName("minLimitOption")
    val minLimitOption: RestaurantFilterOptionNetworkDao?,
    @SerializedName("maxLimitOption")
    val maxLimitOption: RestaurantFilterOptionNetworkDao?,
    @SerializedName("isRange")
    val isRange: Boolean?,
    @SerializedName("searchable")
    val isSearchable: Boolean?
)
