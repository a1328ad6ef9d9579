/*
 * Mirrors one amenity object from the server JSON for Gson, with the same fields that
 * RestaurantAmenities holds.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * Only nameLocalized may be null; name also carries the LocalizedField marker used on
 * RestaurantAmenities.
 */
data class RestaurantAmenitiesNetworkDao(

    @field:LocalizedField(name = "name")
    @SerializedName("name")
    val name: String,

    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,

    @SerializedName("_id")
    val _id: Long,

    @SerializedName("amenityExists")
    val amenityExists: Boolean
)
