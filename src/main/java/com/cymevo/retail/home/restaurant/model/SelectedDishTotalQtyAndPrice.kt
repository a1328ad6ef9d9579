/*
 * Mutable running total of price and quantity, both starting at zero.
 */
package com.cymevo.retail.home.restaurant.model

data class SelectedDishTotalQtyAndPrice (
    var price: Double = 0.0,
    var quantity: Int = 0
)
