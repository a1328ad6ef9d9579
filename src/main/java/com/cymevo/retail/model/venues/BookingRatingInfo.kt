package com.cymevo.retail.model.venues

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * One object carries both the overall average and the five category scores. Only review may be
 * null.
 */
@Parcelize
data class BookingRatingInfo(
    @c_2("rating")
    override val avgRating: Float,
    @c_2("review")
    val review: String?,
    @c_2("safetyMeasures")
    override val safetyRating: Float,
    @c_2("cleanlinessRating")
    override val cleanRating: Float,
    @c_2("staffBehaviourRating")
    override val staffRating: Float,
    @c_2("levelOfExpertise")
    override val experienceRating: Float,
    @c_2("valueForMoney")
    override val moneyRating: Float
) : RatingInfo, RatingDetails, Parcelable
