/*
 * Holds a nullable barcode and quantity; the quantity is 1 only when the argument is omitted.
 */
package com.cymevo.retail.model.request

data class BasketRequest(
        val barcode: Long?,
        val quantity: Int?=1
)
