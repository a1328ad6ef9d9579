@file:JvmName("OnlineOrderKt")

package com.cymevo.retail.model.response

import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import java.math.BigDecimal

/**
 * Helper method to sum for quantities by checking if each variation exists and has a
 * quantity that we can add.
 */
fun List<OnlineOrder>.getQuantity(): BigDecimal {
    return this
        .map {
            // item takes precedence over replacedItem. A product sold by weight counts as one
            // unit, so 0.75 kg plus 2 pieces gives 3. A missing quantity counts as zero.
            when {
                it.item != null -> if (checkIfWeighted(it.item)) BigDecimal.ONE else it.item.quantity ?: BigDecimal.ZERO
                it.replacedItem != null -> if (checkIfWeighted(it.replacedItem)) BigDecimal.ONE else it.replacedItem.quantity ?: BigDecimal.ZERO
                else -> BigDecimal.ZERO
            }
        }
        .sumOf { it }
}

/**
 * Sums price times quantity of the orders that have an item, falling back to the
 * replaced item's price when the item has none.
 */
fun List<OnlineOrder>.getTotalPrice(): BigDecimal {
    return this
        .filter { it.item != null }
        .map {
            // A missing quantity counts as one here, unlike in getQuantity.
            val itemTotal = it.item?.price?.let { price -> BigDecimal(price.toString()).multiply(it.item.quantity
                    ?: BigDecimal.ONE) }
            val replacedItemTotal = it.replacedItem?.price?.let { price -> BigDecimal(price.toString()).multiply(it.replacedItem.quantity
                    ?: BigDecimal.ONE) }
            // The replacedItem price is used only when item has none. Orders with no price at all
            // are dropped.
            itemTotal ?: replacedItemTotal
        }
        .filterNotNull()
        .sumOf { it }
}

private fun checkIfWeighted(product: OrderProduct): Boolean {
    return product.isWeighted && product.sellingBy == WeightedProductsSellingBy.WEIGHT.name
}
