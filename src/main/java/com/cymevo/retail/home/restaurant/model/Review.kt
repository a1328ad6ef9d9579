package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.utils.simpleUIFormat
import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

data class Review(
	@field:c_2("clientName")
	val name: String,

	@field:c_2("rating")
	val rating: Float,

	@field:c_2("review")
	val comment: String,

	@field:c_2("createdAt")
	val date: Date?
) {
	/**
	 * Formatted on every read. A null date gives an empty string.
	 */
	val displayDate: String
		get() = date?.simpleUIFormat("MMM dd, yyyy") ?: ""
}
