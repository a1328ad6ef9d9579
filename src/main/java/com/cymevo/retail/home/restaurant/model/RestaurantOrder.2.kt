package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import java.math.BigDecimal

private fun OrderProduct.checkIfWeighted(): Boolean {
    return isWeighted && sellingBy == WeightedProductsSellingBy.WEIGHT.name
}

/**
 * Orders without a dish add zero, and an empty list gives zero.
 */
val List<RestaurantOrder>.quantity : BigDecimal get() = fold(BigDecimal.ZERO) { acc, restaurantOrder -> acc + (restaurantOrder.dish?.quantity?.toBigDecimal() ?: BigDecimal.ZERO)}

/**
 * Price is parsed from its string form, then multiplied by quantity.
 */
val List<RestaurantOrder>.totalPrice : BigDecimal
    get() = filter { it.dish != null }
        .fold(BigDecimal.ZERO) { acc, restaurantOrder ->
            acc + (restaurantOrder.dish?.let { BigDecimal(it.price.toString()).multiply(restaurantOrder.dish!!.quantity.toBigDecimal()) } ?: BigDecimal.ZERO)
        }
