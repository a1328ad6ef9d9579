/*
 * Extension functions that derive a fee-free total from PreBookingSummary and build one from
 * PreBookingSummaryNetWorkDao, converting each time slot with toBeautyTimeSlot.
 */
@file:JvmName("PreBookingSummaryKt")

package com.cymevo.retail.home.beauty.model

/**
 * Subtracts the fee when present, for example 120.0 minus a fee of 20.0 gives 100.0; a null fee
 * returns grandTotalWithoutWallet unchanged.
 */
fun PreBookingSummary.grandTotalWithoutTransportationFees() =
    transportationFees?.run {
        grandTotalWithoutWallet - this
    }?: grandTotalWithoutWallet

/**
 * Maps fields one to one by name, passing appliedPromos through without conversion.
 */
fun PreBookingSummaryNetWorkDao.toPreBookingSummary(): PreBookingSummary {
    return PreBookingSummary(
        totalQuantity = totalQuantity,
        totalAmount = totalAmount,
        savedOnDiscounts = savedOnDiscounts,
        exclusiveDiscount = exclusiveDiscount,
        couponDiscount = couponDiscount,
        walletCreditsToRedeem = walletCreditsToRedeem,
        grandTotalWithoutWallet = grandTotalWithoutWallet,
        grandTotalWithWallet = grandTotalWithWallet,
        totalVatWithoutWallet = totalVatWithoutWallet,
        totalVatWithWallet = totalVatWithWallet,
        transportationFees = transportationFees,
        minOrderForWalletUse = minOrderForWalletUse,
        appliedPromos = appliedPromos,
        timeSlots = this.timeSlots.map { it.toBeautyTimeSlot() }
    )
}
