/*
 * Handles one page of online orders. An empty page clears the view only when it is the first page.
 * Otherwise, chain logos for the distinct store ids are fetched concurrently inside uiScope and
 * applied to the orders, then the list goes to handleOnlineOrdersPageUpdate on the main
 * dispatcher. Both branches clear locked.
 */
package com.cymevo.retail.more.orderhistory.presenter

import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.ifResultSuccess
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun OrderHistoryTabPresenter.handleOnlineOrders(scheme: ResponseProductScheme<OnlineShoppingOrderResponse>) {
        // The list is a new copy, but it holds the same order objects that get mutated below.
        var onlineOrderList = scheme.data.toMutableList()

        if (onlineOrderList.isEmpty()) {
            // For a later empty page, the shown list stays unchanged.
            if (currentOnlinePage == 0) {
                view?.setOnlineList(ArrayList())
            }
            locked = false
        } else {

            val storeIds =
                onlineOrderList.mapNotNull { it.store?.id }.distinct()
            val deferredPair = mutableListOf<Pair<Int, Deferred<Result<ChainInfo>>>>()

            // Fetch the chain logos of all stores in parallel and wait until they are applied
            uiScope.launch {
                // The async children belong to the launched coroutine, so join suspends until
                // every one finishes.
                for (i in storeIds.indices) {
                    val deferred = async { DataProvider.getChainLogo(storeIds[i]) }
                    deferredPair.add(Pair(storeIds[i], deferred))
                }

                for (i in deferredPair) {
                    ifResultSuccess(i.second.await()) { chain ->
                        for (order in onlineOrderList) {
                            if (order.store != null && order.store?.id == i.first) {

                                order.store?.apply {
                                    logoUrl = chain.logoUrl
                                }
                            }
                        }
                    }


                }
            }.join()


            // This runs only after join, so every successful logo URL is already set.
            withContext(Dispatchers.Main) {
                handleOnlineOrdersPageUpdate(onlineOrderList)
            }
            // After an empty page, currentOnlinePage stays unchanged.
            currentOnlinePage++
            locked = false
        }
    }
