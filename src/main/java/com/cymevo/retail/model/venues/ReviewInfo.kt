package com.cymevo.retail.model.venues

import com.cymevo.retail.utils.simpleUIFormat
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Unlike BeautyCommentInfo, comment is non-null and there is no name shortening.
 */
data class ReviewInfo(
    @c_2("firstName")
    val name: String,
    @c_2("rating")
    val rating: Float,
    @c_2("review")
    val comment: String,
    @c_2("createdAt")
    val date: Date?
) {
    val displayDate get() = date?.simpleUIFormat("MMM dd, yyyy") ?: ""
}
