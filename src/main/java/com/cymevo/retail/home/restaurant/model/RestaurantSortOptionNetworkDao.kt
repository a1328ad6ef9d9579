/*
 * Gson shape of one sort option as received from the network, mapped by the annotated JSON keys.
 * toSortOption copies all four fields and adds an id.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class RestaurantSortOptionNetworkDao(
	@field:LocalizedField(name = "name")
	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("nameLocalized")
	val nameLocalized: LocalizedString,

	@field:SerializedName("sortBy")
	val sortBy: String,

	@field:SerializedName("sortOrder")
	val sortOrder: Int
)
