/*
 * Gson model of one review: reviewer first name, rating, comment text and optional creation date.
 */
package com.cymevo.retail.model.venues

import com.cymevo.retail.utils.simpleUIFormat
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ReviewInfo(
    @SerializedName("firstName")
    val name: String,
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("review")
    val comment: String,
    @SerializedName("createdAt")
    val date: Date?
) {
    /**
     * This gives an empty string when the date is absent; otherwise the date is formatted as
     * abbreviated month, day and year.
     */
    val displayDate get() = date?.simpleUIFormat("MMM dd, yyyy") ?: ""
}
