/*
 * Takes one page of online orders. An empty page changes nothing except clearing the list on the
 * first page. Otherwise the distinct store ids are collected and a uiScope job runs over them. The
 * page then replaces or extends the view's list.
 */
package com.cymevo.retail.more.orderhistory.presenter

import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.ResponseProductScheme
import kotlinx.coroutines.launch

private suspend fun OrderHistoryTabPresenter.refreshOnlineOrdersOnSuccess(scheme: ResponseProductScheme<OnlineShoppingOrderResponse>) {
    val list = scheme.data.toMutableList()
    if (list.isEmpty()) {
        // Only an empty first page clears the view; an empty later page leaves the shown orders as
        // they are.
        if (currentOnlinePage == 0) {
            view?.setOnlineList(arrayListOf())
        }
        locked = false
        return
    }

    val storeIds: List<Int> = list.mapNotNull {
        it.store?.id ?: return@mapNotNull null
    }.distinct()

    val storeList = emptyMap<Int, OnlineShoppingStore>().toList().toMutableList()
    val job = uiScope.launch {
        refreshOnlineOrdersJob(storeIds, storeList, list)
    }
    // Waits for the job so the view receives the list only after refreshOnlineOrdersJob has
    // finished.
    job.join()
    if (currentOnlinePage == 0) {
        view?.updateOnlineList(list)
    } else {
        view?.addOnlineList(list)
    }
    // The counter starts at 0, so after the first page every later page is appended rather than
    // replacing the list.
    currentOnlinePage++
    locked = false
}
