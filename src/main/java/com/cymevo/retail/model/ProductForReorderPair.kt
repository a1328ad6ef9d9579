/*
 * Pairs a barcode with a BigDecimal quantity and an optional deposit quantity.
 */
package com.cymevo.retail.model

import java.math.BigDecimal

data class ProductForReorderPair(
    val barcode: Long,
    val quantity: BigDecimal,
    val depositQuantity: BigDecimal?
)
