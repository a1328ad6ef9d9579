/*
 * Extension functions that turn the weighted-product fields of several models (swanSize,
 * retailerSize, price, discount and the sellingBy string) into display strings and quantity steps.
 * Prices are quoted per retailerSize units, so each price shown for one piece is multiplied by
 * swanSize and divided by retailerSize. The sellingBy string is matched against
 * WeightedProductsSellingBy names: WEIGHT and EACH get their own string resources, and any other
 * value gets a generic text plus a unit from findNeededSellingByUnit. For RecommendedProduct, the
 * discounted price comes from the two private getDiscountedPrice functions, and the public
 * formatters call them.
 */
package com.cymevo.retail.utils

import android.content.Context
import com.cymevo.retail.R
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.ReorderProductItem
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.enums.findNeededSellingByUnit
import com.cymevo.retail.model.product_discount.Product
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.substitution.InstructionModel
import java.math.BigDecimal

/**
 * A null swanSize counts as zero, so the product is zero. For example, quantity 2 with swanSize
 * 0.5 gives 1 before three-digit formatting, followed by a space and the dimensions text.
 */
fun formatWeight(quantity: BigDecimal, swanSize: BigDecimal?, dimensions: String): String = buildString {
    append(((swanSize ?: BigDecimal.ZERO) * quantity).formatNumberThreeDigits())
    append(' ')
    append(dimensions)
}

/**
 * Any sellingBy other than the WEIGHT name, including null, gets the EACH disclaimer text.
 */
fun RecommendedProduct.getDisclaimer(context: Context): String {
    return when (sellingBy) {
        WeightedProductsSellingBy.WEIGHT.name -> context.getString(R.string.product_weighted_disclaimer_weight)
        WeightedProductsSellingBy.EACH.name -> context.getString(R.string.product_weighted_disclaimer_each)
        else -> context.getString(R.string.product_weighted_disclaimer_each)
    }
}

/**
 * The discount is applied only when discountType is non-null. Otherwise the plain price is
 * returned.
 */
private fun getDiscountedPrice(product: RecommendedProduct): BigDecimal {
    return (product.discountType?.let {
        getDiscountedPrice(
            discountType = it,
            discountValue = product.discountAmount.getSafeBigDecimal(),
            priceValue = product.price.getSafeBigDecimal()
        )
    }) ?: product.price.getSafeBigDecimal()
}

/**
 * A null step, or one that isEquals reports as zero, falls back to swanSize. For example, a step
 * of 0 with a swanSize of 0.25 yields 0.25, so the quantity step never becomes zero from this
 * branch.
 */
fun RecommendedProduct.getSafeIncrementalStep() = when {
    incrementalStep != null -> {
        when (incrementalStep?.isEquals(BigDecimal.ZERO) == true) {
            true -> swanSize
            else -> incrementalStep
        }
    }
    else -> swanSize
}

/**
 * Converts a discount quoted per retailerSize into one per swanSize. For example, discountAmount
 * 2, swanSize 500 and retailerSize 1000 give 1.
 */
fun RecommendedProduct.getWeightedDiscountAmount() =
    (discountAmount.getSafeBigDecimal() * swanSize).safeDivide(retailerSize)

/**
 * Each branch shows swanSize with the localized dimensions text. Unlike the other models'
 * versions, the generic branch here uses swanSize.toString() rather than three-digit formatting.
 */
fun RecommendedProduct.getProductsApproxSize(context: Context) = when (sellingBy) {
    WeightedProductsSellingBy.WEIGHT.name -> {
        context.getString(
            R.string.product_approx_size_weighted,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"))
    }

    WeightedProductsSellingBy.EACH.name -> {
        context.getString(
            R.string.product_approx_size_each,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"))
    }

    else -> {
        context.getString(
            R.string.product_approx_size,
            swanSize.toString(),
            localize("dimensions"),
            sellingBy.findNeededSellingByUnit()
        )
    }
}

fun RecommendedProduct.getWeightedProductEstimatedPrice(context: Context, quantity: BigDecimal): String {

    // 0.5 x 510 = 255
    val productsTotalSwanSize = quantity * swanSize

    // 255 * 5.75 = 1466.25
    val productsPriceBasedOnTotalSwanSize = productsTotalSwanSize * getDiscountedPrice(this)
    // Dividing by retailerSize turns the per-retailerSize price into a total. For example, 1466.25
    // / 1000 gives 1.46625, which is then formatted to at most two digits.
    val productsPriceBasedOnCost =
        (productsPriceBasedOnTotalSwanSize.safeDivide(retailerSize)).formatNumberTwoDigits(
            forceTwoDigits = false
        )

    // Builds the whole calculation as text, "approx total unit * price AED / retailerSize unit =
    // total AED". getDiscountedPrice is computed again here, so the shown unit price matches the
    // one used in the total.
    return "${context.getString(R.string.approx)} ${productsTotalSwanSize.formatNumberThreeDigits()} ${
        localize("dimensions")
    } * ${getDiscountedPrice(this).formatNumberTwoDigits(forceTwoDigits = false)} ${context.getString(R.string.aed)} / ${retailerSize.getFormat()} ${localize("dimensions")} = $productsPriceBasedOnCost ${
        context.getString(
            R.string.aed
        )
    }"
}

/**
 * Uses the undiscounted price. For example, price 10, swanSize 250 and retailerSize 1000 give 2.5.
 * weightedProductPrice below does the same arithmetic with the discounted price.
 */
fun RecommendedProduct.pureWeightedPrice(context: Context) =
    ((price.getSafeBigDecimal() * swanSize).safeDivide(retailerSize)).formatNumberTwoDigits(
        forceTwoDigits = false
    ).let { weightedPrice ->
        when (sellingBy) {
            WeightedProductsSellingBy.WEIGHT.name -> {
                context.getString(R.string.money_aed, weightedPrice)
            }

            WeightedProductsSellingBy.EACH.name -> {
                context.getString(R.string.price_aed_each, weightedPrice)
            }

            else -> {
                "$weightedPrice ${context.getString(R.string.aed)} ${sellingBy.findNeededSellingByUnit()}"
            }
        }
    }

/**
 * Same scaling and sellingBy branches as pureWeightedPrice, but starting from getDiscountedPrice,
 * so any discount is reflected in the per-piece price.
 */
fun RecommendedProduct.weightedProductPrice(context: Context) =
    ((getDiscountedPrice(this) * swanSize).safeDivide(retailerSize)).formatNumberTwoDigits(
        forceTwoDigits = false
    ).let { weightedPrice ->
        when (sellingBy) {
            WeightedProductsSellingBy.WEIGHT.name -> {
                context.getString(R.string.money_aed, weightedPrice)
            }

            WeightedProductsSellingBy.EACH.name -> {
                context.getString(R.string.price_aed_each, weightedPrice)
            }

            else -> {
                "$weightedPrice ${context.getString(R.string.aed)} ${sellingBy.findNeededSellingByUnit()}"
            }
        }
    }

/**
 * Shows the discounted price per retailerSize, not scaled to swanSize.
 */
fun RecommendedProduct.retailerPrice(context: Context) =
    "${getDiscountedPrice(this).formatNumberTwoDigits(forceTwoDigits = false)} ${context.getString(R.string.aed)} / ${retailerSize.getFormat()} ${localize("dimensions")}"

/**
 * Shared by the RecommendedProduct overload. Percent discounts scale the price, and value
 * discounts subtract a fixed amount.
 */
private fun getDiscountedPrice(
    discountType: DiscountType,
    discountValue: BigDecimal,
    priceValue: BigDecimal
): BigDecimal {
    // The when has no else branch, so these two cases cover every DiscountType.
    return (when (discountType) {
        // For example, price 20 with discountValue 25 gives 20 * (75 / 100) = 15.
        DiscountType.percent -> {
            (priceValue) * ((BigDecimal(100) - discountValue).safeDivide(BigDecimal(100)))
        }
        DiscountType.valueType -> {
            // For example, 20 - 5 gives 15.
            priceValue - discountValue
        }
    })
}

/**
 * Same fallback as the RecommendedProduct version: a null or zero step yields swanSize.
 */
fun BasketProductItem.getSafeIncrementalStep() = when {
    incrementalStep != null -> {
        when (incrementalStep?.isEquals(BigDecimal.ZERO) == true) {
            true -> swanSize
            else -> incrementalStep
        }
    }
    else -> swanSize
}

/**
 * Same text as the RecommendedProduct version, except that the generic branch formats swanSize
 * with three digits.
 */
fun BasketProductItem.getProductsApproxSize(context: Context) = when (sellingBy) {
    WeightedProductsSellingBy.WEIGHT.name -> {
        context.getString(
            R.string.product_approx_size_weighted,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"))
    }

    WeightedProductsSellingBy.EACH.name -> {
        context.getString(
            R.string.product_approx_size_each,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"))
    }

    else -> {
        context.getString(
            R.string.product_approx_size,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"),
            sellingBy.findNeededSellingByUnit()
        )
    }
}

/**
 * A weighted product sold by weight shows the discounted price per retailerSize. A weighted
 * product sold each shows that price scaled to one swanSize piece. Anything else, including every
 * non-weighted item, shows priceWithDiscount as an each price.
 */
fun BasketProductItem.retailerPrice(context: Context): String {
    return when {
        isWeighted && sellingBy == WeightedProductsSellingBy.WEIGHT.name ->
            "${priceWithDiscount.formatNumberTwoDigits(forceTwoDigits = false)} ${context.getString(R.string.aed)} / ${retailerSize.getFormat()} ${localize("dimensions")}"

        // For example, swanSize 200, priceWithDiscount 30 and retailerSize 1000 give 6 AED each.
        isWeighted && sellingBy == WeightedProductsSellingBy.EACH.name -> context.getString(
            R.string.price_each,
            ((swanSize * priceWithDiscount).safeDivide(retailerSize).formatNumberTwoDigits(
                forceTwoDigits = false
            ) + " " + context.getString(R.string.aed))
        )

        else -> context.getString(
            R.string.price_each,
            priceWithDiscount.formatNumberTwoDigits(forceTwoDigits = false) + " " + context.getString(
                R.string.aed
            )
        )
    }
}

/**
 * Same null-or-zero fallback to swanSize as the other getSafeIncrementalStep functions.
 */
fun ReorderProductItem.getSafeIncrementalStep() = when {
    incrementalStep != null -> {
        when (incrementalStep?.isEquals(BigDecimal.ZERO) == true) {
            true -> swanSize
            else -> incrementalStep
        }
    }
    else -> swanSize
}

/**
 * Same null-or-zero fallback to swanSize as the other getSafeIncrementalStep functions.
 */
fun InstructionModel.getSafeIncrementalStep() = when {
    incrementalStep != null -> {
        when (incrementalStep?.isEquals(BigDecimal.ZERO) == true) {
            true -> swanSize
            else -> incrementalStep
        }
    }
    else -> swanSize
}

fun ReorderProductItem.getProductsApproxSize(context: Context) = when (sellingBy) {
    WeightedProductsSellingBy.WEIGHT.name -> {
        context.getString(
            R.string.product_approx_size_weighted,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"))
    }

    WeightedProductsSellingBy.EACH.name -> {
        context.getString(
            R.string.product_approx_size_each,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"))
    }

    else -> {
        context.getString(
            R.string.product_approx_size,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"),
            sellingBy.findNeededSellingByUnit()
        )
    }
}

/**
 * Mirrors the BasketProductItem version but uses price instead of priceWithDiscount in all three
 * cases.
 */
fun ReorderProductItem.retailerPrice(context: Context): String {
    return when {
        isWeighted && sellingBy == WeightedProductsSellingBy.WEIGHT.name ->
            "${(price).formatNumberTwoDigits(forceTwoDigits = false)} ${context.getString(R.string.aed)} / ${retailerSize.getFormat()} ${localize("dimensions")}"

        // For example, swanSize 250, price 40 and retailerSize 1000 give 10 AED each.
        isWeighted && sellingBy == WeightedProductsSellingBy.EACH.name -> context.getString(
            R.string.price_each,
            ((swanSize * price).safeDivide(retailerSize).formatNumberTwoDigits(forceTwoDigits = false) + " " + context.getString(R.string.aed)),
        )

        else -> context.getString(
            R.string.price_each,
            price.formatNumberTwoDigits(
                forceTwoDigits = false
            ) + " " + context.getString(R.string.aed)
        )
    }
}

// Product

fun Product.getSafeIncrementalStep() = when {
    // Same null-or-zero fallback to swanSize as the other getSafeIncrementalStep functions.
    incrementalStep != null -> {
        when (incrementalStep?.isEquals(BigDecimal.ZERO) == true) {
            true -> swanSize
            else -> incrementalStep
        }
    }
    else -> swanSize
}

/**
 * Same three sellingBy branches and three-digit swanSize formatting as the BasketProductItem
 * version.
 */
fun OnlineBasketModel.BasketProductEntity.getProductsApproxSize(context: Context) = when (sellingBy) {
    WeightedProductsSellingBy.WEIGHT.name -> {
        context.getString(
            R.string.product_approx_size_weighted,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"))
    }

    WeightedProductsSellingBy.EACH.name -> {
        context.getString(
            R.string.product_approx_size_each,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"))
    }

    else -> {
        context.getString(
            R.string.product_approx_size,
            swanSize.formatNumberThreeDigits(),
            localize("dimensions"),
            sellingBy.findNeededSellingByUnit()
        )
    }
}
