package com.cymevo.retail.model.venues

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Each category rating and the review may be null. JSON keys differ from property names, so
 * properties can be renamed only if keys stay.
 */
data class ReviewRatingRequestPayload(

    @field:JsonField("safetyMeasures")
    val safetyRating: Float?,

    @field:JsonField("cleanlinessRating")
    val claenRating: Float?,

    @field:JsonField("staffBehaviourRating")
    val staffRating: Float?,

    @field:JsonField("levelOfExpertise")
    val experienceRating: Float?,

    @field:JsonField("valueForMoney")
    val moneyRating: Float?,

    @field:JsonField("bookingId")
    val bookingId: Long,

    @field:JsonField("appointment")
    val appointments: List<String>,

    @field:JsonField("review")
    val review: String?,

    @field:JsonField("status")
    val status: ReviewRatedStatus = ReviewRatedStatus.RATED
)
