/*
 * Immutable record of an integer id, a string code and an optional name.
 */
package com.cymevo.retail.model

data class ProductInfo(
        val id: Int,
        val code: String,
        val name: String?
)
