/*
 * Request payload pairing a store with reorder items and BigDecimal coordinates.
 */
package com.cymevo.retail.model

import java.math.BigDecimal

data class ReorderRequestModel(
    val storeId: Long,
    val orderItems: List<ProductForReorderPair>,
    val long: BigDecimal,
    val lat: BigDecimal,
)
