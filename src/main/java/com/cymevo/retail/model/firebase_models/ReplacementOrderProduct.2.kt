package com.cymevo.retail.model.firebase_models

import android.content.Context
import com.cymevo.retail.R
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.toRounded2Double

/**
 * Weighted items show quantity times swanSize (1.0 if null): 3 with swanSize 0.5 shows "1.5" plus
 * dimensions.
 */
val ReplacementOrderProduct.displayQuantity : String
    get() {
        return if (isWeighted)
            "${quantity * (swanSize ?: 1.0)} $dimensions"
        else
            quantity.toString()
    }

val ReplacementOrderProduct.displaySize: String
    get() {
        return if (isWeighted) {
            if (sellingBy == WeightedProductsSellingBy.EACH.name)
                "Each"
            else
                "$retailerSize $dimensions"
        } else {
            "$sizeUnit"
        }
    }


/**
 * Uses incrementalStep unless it is null or zero, then swanSize, then 0.0; step 0.0 with swanSize
 * 0.25 gives 0.25.
 */
val ReplacementOrderProduct.safeIncrementalStep get() = incrementalStep?.let {
    val step = if (it == 0.0) swanSize else it
    return@let step ?: 0.0 // incremental step or swan size
} ?: swanSize ?: 0.0

fun ReplacementOrderProduct.getTitleWithQuantity(
    includeName: Boolean
): String {
    // Checks sellingBy WEIGHT rather than isWeighted; pickedSize, when set, replaces quantity
    // times swanSize.
    val quantity = if (sellingBy == WeightedProductsSellingBy.WEIGHT.name) {
        (pickedSize ?: (quantity * (swanSize ?: 1.0)))
            .formatNumber(true) + " $dimensions"
    } else {
        "${quantity}x"
    }

    return if (includeName) {
        "$quantity $name"
    } else {
        quantity
    }


}

val ReplacementOrderProduct.isSellingByWeighted get() = sellingBy == WeightedProductsSellingBy.WEIGHT.name

fun ReplacementOrderProduct.retailerPrice(context: Context): String {
    return if (isWeighted && sellingBy == WeightedProductsSellingBy.WEIGHT.name) {
        "${price.toRounded2Double()} ${context.getString(R.string.aed)} / ${retailerSize?.getFormat()} ${localize("dimensions")}"
    } else if (isWeighted && sellingBy == WeightedProductsSellingBy.EACH.name) {
        // Scales price by swanSize / retailerSize: price 20, swanSize 0.5, retailerSize 1.0 gives
        // 10.0.
        val aed = swanSize?.times(price)?.div(retailerSize ?: 1.0)?.toRounded2Double()
        context.getString(R.string.price_each, "$aed ${context.getString(R.string.aed)}")
    } else {
        context.getString(R.string.price_each, "${price.toRounded2Double()} ${context.getString(R.string.aed)}")
    }
}
