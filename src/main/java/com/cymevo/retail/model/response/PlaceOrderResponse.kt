package com.cymevo.retail.model.response

/**
 * Every field is nullable, so callers must handle any one being absent.
 */
data class PlaceOrderResponse (
    val TransactionID: String?,
    val epgUri: String?,
    val PaymentPage: String?,
    val ReturnPath: String?,
    val OrderID: Long?,
    val code: Long?
)
