package com.cymevo.retail.model.venues

import com.google.gson.annotations.SerializedName as c_2

/**
 * The key "appointments" here holds PendingRatingInfo objects, unlike the strings under the same
 * key inside PendingRatingInfo.
 */
data class PendingRatingResponseWrapper(
    @c_2("appointments")
    val pendingReviewList: List<PendingRatingInfo>
)
