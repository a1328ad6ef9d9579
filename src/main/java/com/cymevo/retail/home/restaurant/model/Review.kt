/*
 * Client review parsed by Gson, exposing its creation date in a display-ready form.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.utils.simpleUIFormat
import java.util.Date
import com.google.gson.annotations.SerializedName

data class Review(
	@field:SerializedName("clientName")
	val name: String,

	@field:SerializedName("rating")
	val rating: Float,

	@field:SerializedName("review")
	val comment: String,

	@field:SerializedName("createdAt")
	val date: Date?
) {
	/**
	 * Renders the date as month abbreviation, two-digit day and four-digit year through
	 * simpleUIFormat. When createdAt is missing, it gives an empty string.
	 */
	val displayDate: String
		get() = date?.simpleUIFormat("MMM dd, yyyy") ?: ""
}
