/*
 * Pairs an order id with restaurant title info for rating.
 */
package com.cymevo.retail.model

data class RestaurantRatingFirebase(
    val orderId: Long,
    val restaurant: TitleInfo
)
