/*
 * Contract for the share of ratings at each of five levels, from terrible through perfect.
 */
package com.cymevo.retail.model.venues

interface RatingBreakUp {
    val terriblePercentage: Float
    val badPercentage: Float
    val okayPercentage: Float
    val greatPercentage: Float
    val perfectPercentage: Float
}
