package com.cymevo.retail.model.venues

import com.google.gson.annotations.SerializedName as c_2

/**
 * totalCount is stored apart from reviewInfo, so it need not equal reviewInfo.size.
 */
data class RatingAndReview(
    @c_2("reviews")
    val reviewInfo: List<ReviewInfo>,
    @c_2("ratings")
    val ratings: VenueReviewDetailInfo,
    @c_2("totalCount")
    val totalCount: Int
)
