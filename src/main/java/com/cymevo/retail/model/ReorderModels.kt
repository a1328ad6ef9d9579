/*
 * Turns past order lines into reorder pairs and reorder list items. The first mapper copies
 * barcode, quantity and deposit quantity from reorder items. The V2 mapper reads the same fields
 * from each online order's item, with fallbacks. mapToReorderProductItems builds full display
 * items from each order's item or its replacement.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.response.OnlineOrder
import com.cymevo.retail.utils.getSafeBigDecimal
import java.math.BigDecimal

fun List<ReorderProductItem>.mapToProductForReorderPair() =
    map { ProductForReorderPair(it.barcode, it.quantity, it.depositQuantity) }

/**
 * An order without an item still yields a pair with barcode -1 and quantity zero, so output size
 * always equals input size.
 */
fun List<OnlineOrder>.mapToProductForReorderPairV2() =
    map {
        ProductForReorderPair(
            it.item?.barcode ?: -1L,
            it.item?.quantity ?: BigDecimal.ZERO,
            it.item?.depositQuantity,
        )
    }

fun List<OnlineOrder>.mapToReorderProductItems(): List<ReorderProductItem> {
    val result = arrayListOf<ReorderProductItem?>()
    forEach {
        // The ordered item is used first and the replacement only when it is null; orders with
        // neither are dropped at the end.
        val item: OrderProduct? = it.item ?: it.replacedItem
        result.add(item?.run {
            // Missing barcode becomes 0 and missing quantity 1; every item starts selected.
            ReorderProductItem(
                name = name.orEmpty(),
                nameLocalized = nameLocalized,
                barcode = barcode ?: 0L,
                price = getSafeBigDecimal(price),
                quantity = quantity ?: BigDecimal.ONE,
                sizeUnit = sizeUnit,
                sizeUnitLocalized = sizeUnitLocalized,
                imageUrl = imageUrls?.firstOrNull(),
                isSelected = true,
                isWeighted = isWeighted,
                sellingBy = sellingBy,
                categoryId = categoryId,
                dimensions = dimensions,
                dimensionsLocalized = dimensionsLocalized,
                retailerSize = retailerSize ?: BigDecimal.ONE,
                swanSize = swanSize ?: BigDecimal.ONE,
                incrementalStep = incrementalStep,
                depositAmount = depositAmount,
                depositQuantity = depositQuantity,
            )
        })
    }
    return result.filterNotNull()
}
