/*
 * Keeps a running price and quantity, both mutable, starting at zero.
 */
package com.cymevo.retail.home.beauty.model

data class SelectedServicesWithTotalQuantityAndPrice (
    var price: Double = 0.00,
    var quantity: Int = 0,
)
