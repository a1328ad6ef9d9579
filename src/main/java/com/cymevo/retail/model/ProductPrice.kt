/*
 * Holds a product code with its price as an immutable value.
 */
package com.cymevo.retail.model

data class ProductPrice(
        val productCode: String,
        val price: Double
)
