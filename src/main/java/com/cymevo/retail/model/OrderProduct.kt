package com.cymevo.retail.model

import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.formatNumberThreeDigits
import java.math.BigDecimal

/**
 * A null quantity counts as zero here, so an item without a quantity adds nothing to the sum.
 */
fun ArrayList<OrderProduct>.getQuantity(): BigDecimal {
    return map { it.quantity ?: BigDecimal.ZERO }.fold(BigDecimal.ZERO) { acc, bigDecimal -> acc.plus(bigDecimal) }
}

/**
 * Each line adds price × quantity. A null price adds 0, and a null quantity counts as 1 (unlike
 * getQuantity). For example, 2.5 × 3 adds 7.5. The price goes through its string form, so
 * BigDecimal keeps the digits as printed.
 */
fun ArrayList<OrderProduct>.getTotalPrice(): BigDecimal {
    return map {
        val itemPrice = it.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
        val quantity = it.quantity ?: BigDecimal.ONE
        itemPrice.multiply(quantity)
    }.fold(BigDecimal.ZERO) { acc, bigDecimal -> acc.plus(bigDecimal) }
}

fun OrderProduct.toRecommendedProduct(): RecommendedProduct {
    // All other fields default to their default values.
    return RecommendedProduct(
        name = name,
        nameLocalized = nameLocalized,
        barcode = barcode,
        category = categoryId,
        quantity = quantity ?: BigDecimal.ONE,
        price = price,
        imageUrls = imageUrls,
        sizeUnit = sizeUnit,
        sizeUnitLocalized = sizeUnitLocalized,
        brand = brandId,
        isWeighted = isWeighted,
        retailerSize = retailerSize ?: BigDecimal.ONE,
        swanSize = swanSize ?: BigDecimal.ONE,
        sellingBy = sellingBy,
        incrementalStep = incrementalStep,
        dimensions = dimensions,
        dimensionsLocalized = dimensionsLocalized,
        depositRequired = depositRequired,
        depositAmount = depositAmount,
        depositQuantity = depositQuantity
    )
}

/**
 * Only weighted items have a size; others always give 0. The order is pickedSize, then swanSize ×
 * quantity, then the quantity alone. For example, swanSize 0.5 and quantity 4 give 2.0.
 */
fun OrderProduct.getSafePickedSize(): BigDecimal {
    return if (isWeighted) {
        pickedSize ?: (swanSize?.multiply(quantity ?: BigDecimal.ONE)
                ?: BigDecimal.ONE.multiply(quantity ?: BigDecimal.ONE))
    } else BigDecimal.ZERO
}

/**
 * This uses the same fallback order as getSafePickedSize, and the result is passed through
 * formatNumberThreeDigits.
 */
fun OrderProduct.getSafePickedSizeStringed(): String? {
    return if (isWeighted) {
        pickedSize?.formatNumberThreeDigits() ?: (swanSize?.multiply(quantity ?: BigDecimal.ONE)
                ?: BigDecimal.ONE.multiply(quantity ?: BigDecimal.ONE)).formatNumberThreeDigits()
    } else BigDecimal.ZERO.formatNumberThreeDigits()
}
