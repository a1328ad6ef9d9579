package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire shape of a sort option. It has no id; toSortOption assigns one.
 */
data class RestaurantSortOptionNetworkDao(
	@field:LocalizedField(name = "name")
	@field:c_2("name")
	val name: String,

	@field:c_2("nameLocalized")
	val nameLocalized: LocalizedString,

	@field:c_2("sortBy")
	val sortBy: String,

	@field:c_2("sortOrder")
	val sortOrder: Int
)
