package com.cymevo.retail.model

/**
 * Immutable pairing of a Long id with a TitleInfo location.
 */
data class BeautyRatingFirebase(val id: Long, val location: TitleInfo)
