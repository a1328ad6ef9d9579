/*
 * Pairs an integer chain value with a list of store ids.
 */
package com.cymevo.retail.model.response

data class ChainWithStores(
    val chain: Int,
    val storeIds: List<Int>
)
