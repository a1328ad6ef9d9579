/*
 * Holds the pre-order cart summary the server returns as JSON, which Gson maps field by field
 * through the SerializedName keys, keeping money and quantities as BigDecimal.
 */
package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Totals, service fee, VAT total and the delivery window are var, so callers can change them after
 * parsing. Quantity, discount savings, gross total, vat and the wallet fields stay fixed. Delivery
 * times remain the raw JSON strings.
 */
data class PreOrderSummaryNetWorkDto(

    @SerializedName("grandTotal")
    var grandTotal: BigDecimal,

    @SerializedName("grandTotalWithoutWallet")
    var grandTotalWithoutWallet: BigDecimal,

    @SerializedName("cartTotalWithoutDiscounts")
    var cartTotalWithoutDiscounts: BigDecimal,

    @SerializedName("quantity")
    val quantity: BigDecimal,

    @SerializedName("savedOnDiscounts")
    val savedOnDiscounts: BigDecimal,

    @SerializedName("totalGross")
    val totalGross: BigDecimal,

    @SerializedName("serviceFee")
    var serviceFee: BigDecimal,

    @SerializedName("totalBeforeVAT")
    var totalBeforeVAT: BigDecimal,

    @SerializedName("vat")
    val vat: BigDecimal,

    @SerializedName("openDeliveryTime")
    var openDeliveryTime: String,

    @SerializedName("closeDeliveryTime")
    var closeDeliveryTime: String,

    @SerializedName("allDay")
    var allDay: Boolean,

    @SerializedName("cartTotal")
    var cartTotal: BigDecimal,

    @SerializedName("totalVat")
    var totalVat: BigDecimal,

    @SerializedName("walletPointsToRedeem")
    val walletPointsToRedeem: BigDecimal,

    @SerializedName("minOrderForWalletUse")
    val minOrderForWalletUse: BigDecimal
)
