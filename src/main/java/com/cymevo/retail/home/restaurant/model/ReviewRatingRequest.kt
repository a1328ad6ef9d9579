/*
 * Carries a review submission: a skip flag, an optional rating, optional chip labels and optional
 * text.
 */
package com.cymevo.retail.home.restaurant.model

data class ReviewRatingRequest (val skipRating: Boolean,
                                 val rating: Int?,
                                 val ratingChips: List<String>?,
                                 val review: String?)
