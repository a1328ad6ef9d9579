/*
 * Request body naming a basket item by a barcode that may be null.
 */
package com.cymevo.retail.model.request

data class RemoveFromBasketRequest (
    val barcode: Long?
)
