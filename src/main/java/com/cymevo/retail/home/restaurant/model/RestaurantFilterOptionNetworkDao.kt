package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName as c_2

/**
 * Has no key field; toRestaurantFilterOptions adds one during conversion.
 */
data class RestaurantFilterOptionNetworkDao(
    @c_2("name")
    @field:LocalizedField(name = "name")
    val name: String,
    @c_2("nameLocalized")
    val nameLocalized: LocalizedString?,
    @c_2("value")
    val value: Int
)
