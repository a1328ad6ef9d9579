/*
 * Parcelable rating given for a booking: an overall score, optional review text and five category
 * scores. It can be used as a RatingInfo or as a RatingDetails.
 */
package com.cymevo.retail.model.venues

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON keys differ from the property names. For example, "safetyMeasures" fills safetyRating
 * and "valueForMoney" fills moneyRating.
 */
@Parcelize
data class BookingRatingInfo(
    @SerializedName("rating")
    override val avgRating: Float,
    @SerializedName("review")
    val review: String?,
    @SerializedName("safetyMeasures")
    override val safetyRating: Float,
    @SerializedName("cleanlinessRating")
    override val cleanRating: Float,
    @SerializedName("staffBehaviourRating")
    override val staffRating: Float,
    @SerializedName("levelOfExpertise")
    override val experienceRating: Float,
    @SerializedName("valueForMoney")
    override val moneyRating: Float
) : RatingInfo, RatingDetails, Parcelable
