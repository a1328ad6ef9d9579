package com.cymevo.retail.model.response

import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.mapToReorderProductItems
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.safeDivide
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Null unless transaction ID, card number and card brand are all present.
 */
val OnlineShoppingOrderResponse.creditCard: CreditCard?
    get() =
        transactionID?.let { t -> cardNumber?.let { n -> cardBrand?.let { b -> CreditCard(t, n, b) } } }

/**
 * Each unit price is scaled by swanSize over retailerSize and rounded before multiplying by
 * quantity; no items sums to zero.
 */
val OnlineShoppingOrderResponse.priceWithWeighted: BigDecimal
    get() = items.mapToReorderProductItems().map { it.quantity * it.price.multiply(it.swanSize).safeDivide(it.retailerSize).roundMathHalf() }
        .fold(BigDecimal.ZERO) { acc, bigDecimal -> acc + bigDecimal }



/**
 * Recomputes the grand total locally from the gross total, service fee,
 * COD fee and wallet redemption, and derives the VAT amount contained in it.
 */
fun OnlineShoppingOrderResponse.recalculate() {
    // A null totalGross leaves grandTotal null; missing fees or redemption count as zero.
    grandTotal = totalGross?.let {
        it
            .plus(serviceFee ?: BigDecimal.ZERO)
            .plus(codFee ?: BigDecimal.ZERO)
            .minus(walletRedemptionTotal ?: BigDecimal.ZERO)
    }
    // VAT contained in grandTotal: 115 with vat 0.15 gives 115 / 1.15 = 100.00, so 15.00.
    vatNumber = grandTotal?.minus(
        grandTotal?.divide(BigDecimal.ONE.plus(vat ?: BigDecimal.ZERO), 2, RoundingMode.HALF_UP)
            ?: BigDecimal.ZERO
    )
}
