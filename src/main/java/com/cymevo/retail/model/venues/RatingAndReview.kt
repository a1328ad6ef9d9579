/*
 * Gson model that bundles a list of reviews, aggregate venue ratings and a separate totalCount.
 */
package com.cymevo.retail.model.venues

import com.google.gson.annotations.SerializedName

data class RatingAndReview(
    @SerializedName("reviews")
    val reviewInfo: List<ReviewInfo>,
    @SerializedName("ratings")
    val ratings: VenueReviewDetailInfo,
    @SerializedName("totalCount")
    val totalCount: Int
)
