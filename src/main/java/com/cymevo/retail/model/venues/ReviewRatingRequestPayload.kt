/*
 * Holds the body sent to rate a booking, which Gson serializes under the JSON names in its
 * annotations. The five category scores and the review text are nullable, so any of them can be
 * left unset.
 */
package com.cymevo.retail.model.venues

import com.google.gson.annotations.SerializedName

/**
 * Status is RATED unless a caller passes another value, while appointments must be given, even if
 * the list is empty.
 */
data class ReviewRatingRequestPayload(

    @field:SerializedName("safetyMeasures")
    val safetyRating: Float?,

    @field:SerializedName("cleanlinessRating")
    val claenRating: Float?,

    @field:SerializedName("staffBehaviourRating")
    val staffRating: Float?,

    @field:SerializedName("levelOfExpertise")
    val experienceRating: Float?,

    @field:SerializedName("valueForMoney")
    val moneyRating: Float?,

    @field:SerializedName("bookingId")
    val bookingId: Long,

    @field:SerializedName("appointment")
    val appointments: List<String>,

    @field:SerializedName("review")
    val review: String?,

    @field:SerializedName("status")
    val status: ReviewRatedStatus = ReviewRatedStatus.RATED
)
