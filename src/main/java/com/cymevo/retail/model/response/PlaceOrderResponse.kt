/*
 * Holds the reply to placing an order; Gson maps the annotated fields from capitalised JSON keys
 * and the rest by name.
 */
package com.cymevo.retail.model.response

import com.google.gson.annotations.SerializedName

data class PlaceOrderResponse (
    @SerializedName("TransactionID") val transactionID: String?,
    val epgUri: String?,
    @SerializedName("PaymentPage") val paymentPage: String?,
    @SerializedName("ReturnPath") val returnPath: String?,
    @SerializedName("OrderID") val orderID: Long?,
    val code: Long?
)
