/*
 * Holds a total count and an optional list of items of any type, defaulting to zero and null.
 */
package com.cymevo.retail.model.product_discount

data class ProductDiscount<T>(
    val totalCount: Long = 0,
    val data: List<T>? = null
)
