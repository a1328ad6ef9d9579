/*
 * Starts one chain-logo request per store ID in the receiving scope, awaits them in order, and
 * copies each successful logoUrl onto every order whose store has that ID.
 */
package com.cymevo.retail.more.orderhistory.presenter

import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.ifResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun CoroutineScope.refreshChainLogos(storeIDs: List<Int>, logoCalls: MutableList<Pair<Int, Deferred<Result<ChainInfo>>>>, list: List<OnlineShoppingOrderResponse>) {
    for (i in (0..(storeIDs.size - 1))) {
        logoCalls.add(Pair(storeIDs[i], async {
            DataProvider.getChainLogo(storeIDs[i])
        }))
    }

    // Deferreds are appended to the caller's logoCalls, so any entries already there are also
    // awaited and applied. Failed results leave logoUrl unchanged.
    for (item in logoCalls) {
        item.second.await().ifResultSuccess { chain ->
            list.forEach { order ->
                if (order.store != null && order.store.id == item.first) {
                    order.store.logoUrl = chain.logoUrl
                }
            }
        }
    }
}
