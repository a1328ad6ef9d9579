/*
 * Starts one logo request per store id in the receiver scope, then awaits the requests in list
 * order. For each successful result, it copies the chain's logo URL onto every order whose store
 * has that id.
 */
package com.cymevo.retail.more.orderhistory.presenter

import com.cymevo.retail.model.Order
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.ifResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadChainLogos(
    storeIds: List<Int?>,
    deferredPair: MutableList<Pair<Int, Deferred<Result<ChainInfo>>>>,
    onlineOrderList: List<Order>
) {
    for (i in storeIds.indices) {
        // Every entry of storeIds must be non-null, because a null id throws at !!.
        val deferred = async { DataProvider.getChainLogo(storeIds[i]!!) }
        deferredPair.add(Pair(storeIds[i]!!, deferred))
    }

    // Entries already in the caller's deferredPair are awaited as well. Awaiting in order still
    // lets all requests run concurrently.
    for (i in deferredPair) {
        ifResultSuccess(i.second.await()) { chain ->
            for (order in onlineOrderList) {
                // Orders are changed in place, so the caller's list sees the new logoUrl.
                if (order.store != null && order.store?.id == i.first) {
                    order.store?.apply {
                        logoUrl = chain.logoUrl
                    }
                }
            }
        }
    }
}
