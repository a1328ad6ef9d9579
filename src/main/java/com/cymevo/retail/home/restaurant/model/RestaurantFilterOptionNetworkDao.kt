/*
 * Gson-mapped shape of one filter option from the network; it carries no key, which
 * toRestaurantFilterOptions supplies during conversion.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class RestaurantFilterOptionNetworkDao(
    @SerializedName("name")
    @field:LocalizedField(name = "name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @SerializedName("value")
    val value: Int
)
