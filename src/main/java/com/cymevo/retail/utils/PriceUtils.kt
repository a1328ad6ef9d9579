/*
 * Works out a discounted price from either a percentage or a flat amount.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.model.DiscountType

fun calculateDiscountPrice(price: Double, discountType: DiscountType, discount: Double) =
    when (discountType) {
        // Price 50 with a discount of 20 gives 50 * 0.8 = 40.0; only this branch is rounded
        // through toRounded2Double.
        DiscountType.percent -> (price * ((100 - discount) / 100)).toRounded2Double()
        DiscountType.valueType -> price - discount
    }
