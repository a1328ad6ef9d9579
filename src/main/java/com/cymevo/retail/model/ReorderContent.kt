/*
 * Reorder list products with their total sum and item count.
 */
package com.cymevo.retail.model

import java.math.BigDecimal

data class ReorderContent(
    val products: List<ReorderProductItem>,
    val totalSum: BigDecimal,
    val itemsCount: BigDecimal,
)
