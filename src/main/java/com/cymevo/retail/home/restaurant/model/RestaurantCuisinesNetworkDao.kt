/*
 * Holds the same three cuisine fields as RestaurantCuisines, with explicit Gson keys for parsing
 * and without the Parcelable or Localizable contracts.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

data class RestaurantCuisinesNetworkDao(
    @LocalizedField(name = "name") @SerializedName("name") val name: String,
    @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
    @SerializedName("_id") val _id: Long
)
