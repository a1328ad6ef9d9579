/*
 * Pairs a boolean store status with a required, non-null description.
 */
package com.cymevo.retail.model

data class StoreStatus(
    val status: Boolean,
    val statusDescription: String
)
