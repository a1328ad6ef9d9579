/*
 * A store lookup by optional store or chain id, with includeUnavailable defaulting to false.
 */
package com.cymevo.retail.model.request

data class StoreRequest(
    val storeId: Int?,
    val chainId: Int?,
    val includeUnavailable: Boolean = false,
)
