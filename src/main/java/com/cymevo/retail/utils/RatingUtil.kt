/*
 * Maps a numeric rating to a string resource for its label.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.R

fun getRatingLabel(rate : Float): Int {
    // The bounds are exclusive: 4.0 gives great and 4.1 gives perfect, and anything at or below 1,
    // including 0 or negatives, gives terrible.
    return when {
        rate > 4 -> {
            R.string.review_rating_perfect
        }
        rate > 3 -> {
            R.string.review_rating_great
        }
        rate > 2 -> {
            R.string.review_rating_okay
        }
        rate > 1 -> {
            R.string.review_rating_bad
        }
        else -> {
            R.string.review_rating_terrible
        }
    }
}
