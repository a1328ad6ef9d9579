/*
 * Callbacks that the editable cart rows use to report a tapped entry, a new quantity, or a removal
 * request with its quantity.
 */
package com.cymevo.retail.home.restaurant.cart.adapter

import com.cymevo.retail.home.restaurant.model.RestaurantCartViewDto
import java.math.BigDecimal

interface RestaurantCartItemClickListener {
    fun onItemClicked(
        cartItem: RestaurantCartViewDto,
    )

    fun onNumberChanged(
        cartItem: RestaurantCartViewDto,
        number: BigDecimal
    )

    fun onItemRemoved(cartItem: RestaurantCartViewDto, quantity: BigDecimal)
}
