/*
 * Builds basket rows and totals from stored basket entities and recommended products, then applies
 * store promotions. makeBasketContent turns each entity into a BasketProductItem and sums the
 * available items at list price and at the per-product discounted price. It passes the discounted
 * total and the enabled promos to calculatePromos, which splits order and basket promos into
 * reached and not yet reached and adds a coupon when anti-fraud is on. The promo discount is
 * subtracted to get the final price and the gap to the store minimum. The second overload applies
 * the same promo step to a stored basket sum.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.database.dao.OnlineBasketDao
import com.cymevo.retail.home.grocery.cart.viewmodel.OnlineShoppingCartViewModel
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.OnlinePromoModel
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.substitution.Instruction
import java.math.BigDecimal

/**
 * Copies the entity field by field, with fallbacks: a missing id becomes "-1", name becomes "",
 * barcode 0, price zero and retailerSize one. Unlike makeBasketContent, swanSize is passed through
 * unchanged and hasInstructions is left unset.
 */
fun OnlineBasketModel.BasketProductEntity.getConvertToBasketItem(): BasketProductItem
    {
        return BasketProductItem(
            id = this.id ?: "-1",
            name = this.name ?: "",
            nameLocalized = this.nameLocalized,
            barcode = this.barcode ?: 0,
            priceBeforeDiscount = this.price?.toBigDecimal() ?: BigDecimal.ZERO,
            priceWithDiscount = this.calculateDiscountedPriceFor(),
            currency = this.currency,
            currencyLocalized = this.currencyLocalized,
            quantity = this.desiredQuantity,
            sizeUnit = this.sizeUnit,
            sizeUnitLocalized = this.sizeUnitLocalized,
            imageUrl = this.imageUrl,
            brandId = this.brandId,
            categoryId = this.categoryId,
            isWeighted = this.isWeighted,
            sellingBy = this.sellingBy,
            dimensions = this.dimensions,
            dimensionsLocalized = this.dimensionsLocalized,
            retailerSize = if (this.retailerSize == null) BigDecimal.ONE else this.retailerSize,
            swanSize = this.swanSize,
            incrementalStep = this.incrementalStep,
            available = this.available,
            depositRequired = this.depositRequired,
            depositAmount = this.depositAmount,
            depositQuantity = this.depositQuantity,
        )
    }

/**
 * Rounds half up to the given scale, so 2.345 becomes 2.35 and 2.344 becomes 2.34 at scale 2.
 */
fun roundMathHalf(sum: BigDecimal, scale: Int = 2): BigDecimal {
    return sum.setScale(scale, BigDecimal.ROUND_HALF_UP)
}

/**
 * With price 10 and discount 2, valueType gives 8 and percent gives 10 - 10 × 0.02 = 9.8. A null
 * discountType ignores discountAmount. The when covers every DiscountType value plus null, so a
 * new enum value needs its own branch here.
 */
fun OnlineBasketModel.BasketProductEntity.calculateDiscountedPriceFor(): BigDecimal {
    val price = this.price?.toBigDecimal() ?: BigDecimal.ZERO
    val discount = this.discountAmount?.toBigDecimal() ?: BigDecimal.ZERO
    return when (this.discountType) {
        null -> price
        DiscountType.valueType -> price.subtract(discount)
        DiscountType.percent -> price.subtract(price * discount.safeDivide(100.toBigDecimal()))
    }
}

fun makeBasketContent(
    products: List<OnlineBasketModel.BasketProductEntity>,
    promos: OnlineShoppingCartViewModel.StoreWithPromos?,
    instructions: List<Instruction>? = null,
    antiFraudEnabled: Boolean = false
): OnlineShoppingCartViewModel.BasketContent {
    // hasInstructions is true when any instruction has the same barcode as the entity. A null
    // instructions list gives false.
    val productItems = products.map { entity ->
        BasketProductItem(
            id = entity.id ?: "-1",
            name = entity.name ?: "",
            nameLocalized = entity.nameLocalized,
            barcode = entity.barcode ?: 0L,
            priceBeforeDiscount = entity.price?.toBigDecimal() ?: BigDecimal.ZERO,
            priceWithDiscount = entity.calculateDiscountedPriceFor(),
            currency = entity.currency,
            currencyLocalized = entity.currencyLocalized,
            imageUrl = entity.imageUrl,
            quantity = entity.desiredQuantity,
            sizeUnit = entity.sizeUnit,
            sizeUnitLocalized = entity.sizeUnitLocalized,
            hasInstructions = instructions?.any { it.barcode == entity.barcode } ?: false,
            isWeighted = entity.isWeighted,
            sellingBy = entity.sellingBy,
            dimensions = entity.dimensions,
            dimensionsLocalized = entity.dimensionsLocalized,
            retailerSize = entity.retailerSize ?: BigDecimal.ONE,
            swanSize = entity.swanSize ?: BigDecimal.ONE,
            incrementalStep = entity.incrementalStep,
            available = entity.available,
            depositRequired = entity.depositRequired,
            depositAmount = entity.depositAmount,
            depositQuantity = entity.depositQuantity,
        )
    }

    // Weighted products count as a single item regardless of their quantity
    val totalItems = productItems
        .filter { it.available }
        .sumByBigDecimal { product ->
            if (product.checkIfWeighted()) BigDecimal.ONE else product.quantity
        }

    // Only available items count. A weighted item is priced per retailer unit, scaled by swanSize:
    // quantity 2, price 10, swanSize 0.5 and retailerSize 1 give 2 × 5 = 10. The test here is
    // isWeighted alone, not checkIfWeighted, so weighted items sold by any method are scaled.
    val basketTotalPrice = productItems
        .filter { it.available }
        .sumByBigDecimal {
            if (it.isWeighted) {
                it.quantity.multiply((it.priceBeforeDiscount * it.swanSize).safeDivide(it.retailerSize))
            } else {
                it.quantity.multiply(it.priceBeforeDiscount)
            }
        }

    // Same formula with the per-product discounted price. The gap between this total and
    // basketTotalPrice is the product-level part of discountSum.
    val totalWithDiscount = productItems
        .filter { it.available }
        .sumByBigDecimal {
            if (it.isWeighted) {
                it.quantity.multiply((it.priceWithDiscount * it.swanSize).safeDivide(it.retailerSize))
            } else {
                it.quantity.multiply(it.priceWithDiscount)
            }
        }

    // Without store info the minimum order value is zero.
    val minOrderValue = promos?.storeInfo?.storeMinOrderAmount ?: BigDecimal.ZERO

    // Only enabled promotions reach the promo step. A null promos argument passes null, which
    // takes the early return in calculatePromos.
    val promoInfo = calculatePromos(
        totalPrice = totalWithDiscount,
        promotions = promos?.promos?.filter { it.enabled },
        antiFraudEnabled = antiFraudEnabled
    )
    val finalPrice = totalWithDiscount.subtract(promoInfo.basketDiscount)
    // The result is null when there is no store info or the store accepts orders below the
    // minimum. It is negative once the minimum is passed: minimum 50 and final price 60 give -10.
    val amountToMinValue = promos?.storeInfo?.let {
        if (it.cantOrderBelowMinimum) {
            (minOrderValue - finalPrice)
        } else {
            null
        }
    }

    // discountSum adds product discounts and the promo discount. A list total of 100, a discounted
    // total of 90 and a promo discount of 5 give 15.
    return OnlineShoppingCartViewModel.BasketContent(
        products = productItems,
        totalSumWithoutDiscounts = basketTotalPrice
            .roundedThreeDigits(),
        totalSumWithDiscounts = finalPrice.roundedThreeDigits(),
        discountSum = (basketTotalPrice - totalWithDiscount)
            .plus(promoInfo.basketDiscount)
            .abs()
            .roundedThreeDigits(),
        itemsCount = totalItems,
        howMuchToAdd = amountToMinValue?.roundedThreeDigits(),
        minAmount = minOrderValue,
        promos = promoInfo
    )
}

/**
 * Subtracts the promo discount from the stored basket sum. A null basketInfo gives quantity and
 * sum zero, and missing store info gives storeId -1.
 */
fun makeBasketContent(
    basketInfo: OnlineBasketDao.BasketInfo?,
    promos: OnlineShoppingCartViewModel.StoreWithPromos?,
    antiFraudEnabled: Boolean = false
): OnlineBasketDao.BasketInfo {
    val basketPrice = basketInfo?.let {
        val total = it.sum
        total.subtract(
            calculatePromos(
                totalPrice = total,
                promotions = promos?.promos?.filter { it.enabled },
                antiFraudEnabled = antiFraudEnabled
            ).basketDiscount
        )
    }

    return OnlineBasketDao.BasketInfo(
        storeId = promos?.storeInfo?.id ?: -1,
        quantity = basketInfo?.quantity ?: BigDecimal.ZERO,
        sum = basketPrice ?: basketInfo?.sum ?: BigDecimal.ZERO
    )
}


/**
 * True only when the item is weighted and sold by weight. Item counting uses this to count such an
 * item as one, whatever its quantity.
 */
fun BasketProductItem.checkIfWeighted() = isWeighted && sellingBy == WeightedProductsSellingBy.WEIGHT.name

fun OnlineBasketModel.BasketProductEntity.checkIfWeighted() = isWeighted && sellingBy == WeightedProductsSellingBy.WEIGHT.name

/**
 * A recommended product has no discount data here, so priceWithDiscount is zero and both currency
 * fields are null. Only the first image URL is kept.
 */
fun RecommendedProduct.getConvertToBasketItem(): BasketProductItem
    {
        return BasketProductItem(
            id = this.id ?: "-1",
            name = this.name ?: "",
            nameLocalized = this.nameLocalized,
            barcode = this.barcode ?: 0,
            priceBeforeDiscount = this.price?.toBigDecimal() ?: BigDecimal.ZERO,
            priceWithDiscount = BigDecimal.ZERO,
            currency = null,
            currencyLocalized = null,
            quantity = this.quantity,
            imageUrl = this.imageUrls?.firstOrNull(),
            brandId = this.brand,
            categoryId = this.category,
            sizeUnit = this.sizeUnit,
            sizeUnitLocalized = this.sizeUnitLocalized,
            isWeighted = this.isWeighted,
            sellingBy = this.sellingBy,
            dimensions = this.dimensions,
            dimensionsLocalized = this.dimensionsLocalized,
            retailerSize = if (this.retailerSize == null) BigDecimal.ONE else this.retailerSize,
            swanSize = this.swanSize,
            incrementalStep = this.incrementalStep,
            available = this.available,
            depositRequired = this.depositRequired,
            depositAmount = this.depositAmount,
            depositQuantity = this.depositQuantity
        )
    }

// Applies the order/basket promos whose minimum basket value is reached, then an optional coupon on the remainder
private fun calculatePromos(
    totalPrice: BigDecimal,
    promotions: List<OnlinePromoModel.Promotion>?,
    antiFraudEnabled: Boolean
): OnlineShoppingCartViewModel.PromoInfo {
    // Returns early when there are no promotions or the total is exactly zero, with empty applied
    // and potential lists.
    if (promotions == null || totalPrice.compareTo(BigDecimal.ZERO) == 0) return OnlineShoppingCartViewModel.PromoInfo(
        totalPrice.roundedThreeDigits(),
        emptyList(),
        emptyList(),
        totalPrice.roundedThreeDigits()
    )
    // List order matters. The first promo whose minimum is above the total splits the list: promos
    // before it are applied, and the rest are potential.
    val allOrderPromos = promotions.filter { promo ->
        promo.type == PromoType.order || promo.type == PromoType.basket
    }

    // Only the first coupon in the list is used.
    val couponPromo = promotions.find { promo -> promo.type == PromoType.coupon }

    // Writes onto each promo object how far the total is from its minimum: minimum 50 and total
    // 42.5 give 7.5. The value is null when the promo has no minimum.
    allOrderPromos.forEach { it.discountValueDiff = it.conditions?.minimumBasketValue?.minus(totalPrice.roundedThreeDigits().toDouble()) }

    // A missing minimum counts as zero, so it never stops a promo from being reached.
    val expectedPromoFoundByPrice = allOrderPromos.find { (it.conditions?.minimumBasketValue?.toBigDecimal() ?: BigDecimal.ZERO) > totalPrice }

    // With minimums 20, 50 and 100 and a total of 60, the first unmet promo is 100, so the promo
    // at 50 is the last one reached. A total of 10 gives index -1, so nothing is reached. A total
    // of 150 meets every minimum, so the last promo is used.
    val lastFulfilledPromo = if (expectedPromoFoundByPrice == null) allOrderPromos.lastOrNull() else allOrderPromos.getOrNull(allOrderPromos.indexOf(expectedPromoFoundByPrice) - 1)

    val orderPromoList = if (lastFulfilledPromo == null) emptyList() else allOrderPromos.subList(0, allOrderPromos.indexOf(lastFulfilledPromo) + 1).toList()

    val orderPromoDiscount = calculateBasketDiscount(orderPromoList, totalPrice).roundedThreeDigits()

    // When nothing is reached, every order promo is potential.
    val expectedPromoList = if (lastFulfilledPromo == null) allOrderPromos else allOrderPromos.subList(allOrderPromos.indexOf(lastFulfilledPromo) + 1, allOrderPromos.size)

    // A coupon applies only when anti-fraud is enabled.
    val couponPromoList = if (couponPromo == null || !antiFraudEnabled) emptyList() else listOf(couponPromo)

    // totalSum is the incoming total rounded half up to three places. Discounts are not taken off
    // it.
    val amountToExpectedPromo = roundMathHalf(totalPrice, 3)

    // The coupon works on the total left after the order discount. A total of 100 with a 10 order
    // discount and a 10% coupon gives a 9 coupon discount.
    val discountOnCoupon = calculateBasketDiscount(couponPromoList, totalPrice - orderPromoDiscount).roundedThreeDigits()

    val couponPromoTotalDiscount = orderPromoDiscount + discountOnCoupon

    return OnlineShoppingCartViewModel.PromoInfo(
        totalSum = amountToExpectedPromo,
        appliedPromos = orderPromoList,
        potentialPromos = expectedPromoList,
        basketDiscount = couponPromoTotalDiscount
    )
}

private fun calculateBasketDiscount(
    promotions: List<OnlinePromoModel.Promotion>,
    totalPrice: BigDecimal,
): BigDecimal {
    // Type and amount come only from the first promotion in the list, even when several are
    // passed.
    val discountType = promotions.firstOrNull()?.conditions?.discountType
    val discountAmount = promotions.firstOrNull()?.conditions?.discountAmount

    var result = if (promotions.isNotEmpty()) {
        when (discountType) {
            // A missing type is treated like a fixed value. An empty list gives zero.
            DiscountType.valueType, null -> discountAmount?.toBigDecimal() ?: BigDecimal.ZERO
            DiscountType.percent -> (totalPrice.multiply(discountAmount?.toBigDecimal() ?: BigDecimal.ZERO)).safeDivide(100.toBigDecimal())
        }
    } else BigDecimal.ZERO

    // A positive maximum caps percentage discounts only
    promotions.firstOrNull()?.conditions?.maximumDiscountValue?.let {
        // For example, 20% of 200 is 40, and a maximum of 25 lowers it to 25.
        if (it < result && it > BigDecimal.ZERO && promotions.firstOrNull()?.conditions?.discountType == DiscountType.percent) result = it
    }

    return result

}


/**
 * Adds each selected value to a running sum that starts at zero, so an empty iterable gives zero.
 */
inline fun <T> Iterable<T>.sumByBigDecimal(selector: (T) -> BigDecimal): BigDecimal {
    var sum: BigDecimal = BigDecimal.ZERO
    for (element in this) {
        sum = sum.add(selector(element))
    }

    return sum
}

/**
 * The JVM name is needed because this extension and the top-level roundMathHalf(BigDecimal, Int)
 * would otherwise compile to the same static signature.
 */
@JvmName("roundedMathHalf")
fun BigDecimal.roundMathHalf(scale: Int = 2) = roundMathHalf(this, scale)

/**
 * Divides by 100 and rounds up: 250.0 gives 3.0 and 0.0 gives 0.0.
 */
fun Double.roundMathHalf() = Math.ceil(this / 100)

/**
 * Converts to Double before dividing so the result is not cut off by integer division: 101 gives
 * 2.0.
 */
fun Int.roundMathHalf() = Math.ceil(this / 100.toDouble())
