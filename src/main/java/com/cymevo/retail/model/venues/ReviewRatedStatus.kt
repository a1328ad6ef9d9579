/*
 * Marks whether a review request carries a rating or not.
 */
package com.cymevo.retail.model.venues

enum class ReviewRatedStatus {
    RATED,
    NOT_RATED
}
