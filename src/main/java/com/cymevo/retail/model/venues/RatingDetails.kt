/*
 * Contract for five category scores; BookingRatingInfo implements it.
 */
package com.cymevo.retail.model.venues

interface RatingDetails {
    val safetyRating: Float
    val cleanRating: Float
    val staffRating: Float
    val experienceRating: Float
    val moneyRating: Float
}
