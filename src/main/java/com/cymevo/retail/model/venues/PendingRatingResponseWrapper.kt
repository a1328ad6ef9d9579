/*
 * Gson wrapper whose "appointments" array holds PendingRatingInfo entries.
 */
package com.cymevo.retail.model.venues

import com.google.gson.annotations.SerializedName

data class PendingRatingResponseWrapper(
    @SerializedName("appointments")
    val pendingReviewList: List<PendingRatingInfo>
)
