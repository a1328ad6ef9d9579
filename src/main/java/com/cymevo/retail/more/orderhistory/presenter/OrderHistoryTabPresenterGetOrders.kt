/*
 * Takes one page of orders, starts a chain-logo request per store ID in uiScope, waits for them,
 * and writes each successful logoUrl onto every order from that store. The first page (currentPage
 * 0) replaces the view's list through setList, and later pages are appended through addList. After
 * either path, currentPage advances and locked is cleared.
 */
package com.cymevo.retail.more.orderhistory.presenter

import com.cymevo.retail.model.Order
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.ifResultSuccess
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun OrderHistoryTabPresenter.getOrders(list: List<Order>) {
    val oldList = list.toMutableList()

    // An empty later page only clears locked, so the view and currentPage stay unchanged. An empty
    // first page goes on to set an empty list.
    if (currentPage != 0x0 && list.isEmpty()) {
        locked = false
        return
    }

    // Duplicate store IDs are kept, so two orders from one store start two requests.
    val storeIDs = list.map {
        it.store?.id
    }.filterNotNull()

    val logoCalls: MutableList<Pair<Int, Deferred<Result<ChainInfo>>>> = mutableListOf()

    if (currentPage == 0x0) {

        val job = uiScope.launch {
            for (i in (0..(storeIDs.size - 1))) {
                logoCalls.add(Pair(storeIDs[i], async {
                    DataProvider.getChainLogo(storeIDs[i])
                }))
            }

            for (item in logoCalls) {
                item.second.await().ifResultSuccess { chain ->
                    oldList.forEach { order ->
                        if (order.store?.id == item.first) {
                            order.store?.logoUrl = chain.logoUrl
                        }
                    }
                }
            }
        }
        // Joining means the view receives orders whose logos are already filled in.
        job.join()

        view?.setList(oldList)

    } else {
        val job = uiScope.launch {
            for (i in (0..(storeIDs.size - 1))) {
                logoCalls.add(Pair(storeIDs[i], async {
                    DataProvider.getChainLogo(storeIDs[i])
                }))
            }

            for (item in logoCalls) {
                item.second.await().ifResultSuccess { chain ->
                    oldList.forEach { order ->
                        if (order.store?.id == item.first) {
                            order.store?.logoUrl = chain.logoUrl
                        }
                    }
                }
            }
        }
        job.join()

        view?.addList(oldList)
    }

    currentPage++
    locked = false
}
