/*
 * Contract exposing one overall rating; BookingRatingInfo implements it.
 */
package com.cymevo.retail.model.venues

interface RatingInfo {
    val avgRating: Float
}
