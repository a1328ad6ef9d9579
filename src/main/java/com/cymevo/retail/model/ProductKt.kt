/*
 * Computes product totals after any product promotion discount.
 */
@file:JvmName("ProductKt")

package com.cymevo.retail.model

fun Product.getTotalPrice(): Double? {
  return if (promotion?.type == PromoType.product) {
    when (promotion?.conditions?.discountType) {
      // Value discount is per unit: price 10, amount 2, quantity 3 gives 24.
      DiscountType.valueType -> price?.minus((promotion?.conditions?.discountAmount ?: 0.0))
          ?.times(quantity.toDouble())
      // Percent 20 on 10 × 3 gives 24; a null price yields 0.0 here, not null.
      DiscountType.percent -> (1.0 - (promotion?.conditions?.discountAmount ?: 0.0) / 100) *
          (price?.times(quantity.toDouble()) ?: 0.0)
      else -> price?.times(quantity.toDouble())
    }
  } else {
    price?.times(quantity.toDouble())
  }
}

/**
 * Null totals count as 0.0.
 */
fun ArrayList<Product>.getTotalPrice(): Double = this.sumOf { it.getTotalPrice() ?: 0.0 }
