/*
 * Wraps the single restaurant ID that a menu request carries.
 */
package com.cymevo.retail.home.restaurant.model

data class MenuRequest(
    val restaurantId: Long
)
