/*
 * Pairs a store id, held as a string, with its basket count.
 */
package com.cymevo.retail.model.response

data class BasketStoreInfo(val storeId: String, val basketCount: Int)
