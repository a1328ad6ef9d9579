/*
 * Request payload pairing a store id with its chain id.
 */
package com.cymevo.retail.model

data class QuickItemsRequest(
    val storeId: Int,
    val chainId: Int,
)
