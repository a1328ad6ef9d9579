/*
 * Maps the network DTO to a PreOrderSummary and computes VAT figures from its totals. recalculate
 * rewrites the fee-dependent totals in place.
 */
@file:JvmName("PreOrderSummaryKt")

package com.cymevo.retail.home.restaurant.model

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Copies every field across one to one; the time slots are passed in separately.
 */
fun PreOrderSummaryNetWorkDto.toPreOrderSummary(timeSlots: List<HashMap<String, String>>) =
    PreOrderSummary(
        grandTotal = this.grandTotal,
        grandTotalWithoutWallet = this.grandTotalWithoutWallet,
        quantity = this.quantity,
        savedOnDiscounts = this.savedOnDiscounts,
        totalGross = this.totalGross,
        serviceFee = this.serviceFee,
        totalBeforeVAT = this.totalBeforeVAT,
        vat = this.vat,
        openDeliveryTime = this.openDeliveryTime,
        closeDeliveryTime = this.closeDeliveryTime,
        allDay = this.allDay,
        cartTotal = this.cartTotal,
        totalVat = this.totalVat,
        cartTotalWithoutDiscounts = this.cartTotalWithoutDiscounts,
        walletPointsToRedeem = this.walletPointsToRedeem,
        minOrderForWalletUse = this.minOrderForWalletUse,
        timeSlots = timeSlots
    )

/**
 * Treats gross plus fee, minus any wallet points, as a VAT-inclusive amount and returns the VAT
 * share. For example, 100 + 10 with VAT 0.2 gives 110 / 1.2 = 91.67, so the result is 18.33.
 */
fun PreOrderSummary.calculateVat(useWallet: Boolean): BigDecimal {
    val onePlusVat = BigDecimal.ONE.add(vat ?: BigDecimal.ZERO)
    val walletDeduction = if (useWallet) walletPointsToRedeem else BigDecimal.ZERO
    val afterServiceFee = this.totalGross.add(this.serviceFee ?: BigDecimal.ZERO)
    val afterServiceFeeAndWalletDeduction = afterServiceFee.subtract(walletDeduction)
    // Fixing the scale at 2 with HALF_UP keeps divide from throwing on a result that never
    // terminates.
    val result = afterServiceFeeAndWalletDeduction
        .divide(onePlusVat, 2, RoundingMode.HALF_UP)
        ?: BigDecimal.ZERO
    return afterServiceFeeAndWalletDeduction.subtract(result)
}

/**
 * With gross 100, fee 5, wallet 10 and VAT 0.2, this sets grandTotalWithoutWallet to 105,
 * grandTotal to 95 and totalBeforeVAT to 79.17. totalVat is left unchanged.
 */
fun PreOrderSummary.recalculate(fee: BigDecimal) {
    this.serviceFee = fee
    val tempGrandTotal =
        this.totalGross.add(this.serviceFee).subtract(this.walletPointsToRedeem)
    this.grandTotalWithoutWallet = this.totalGross.add(this.serviceFee)
    this.grandTotal = this.grandTotalWithoutWallet.subtract(this.walletPointsToRedeem)
    this.totalBeforeVAT = tempGrandTotal.divide(
        BigDecimal.ONE.add(this.vat),
        2,
        RoundingMode.HALF_UP
    )
}
