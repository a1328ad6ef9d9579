/*
 * Loads paged order history for two lists, in-store and online, from DataProvider and hands each
 * page to the attached view. The shared locked flag stops getStartingHistory and getOrderHistory
 * from starting a second load while one is running, and every load clears it on success and on
 * failure. Page counters start at 0: page 0 replaces a list and later pages append, and counters
 * advance only after a successful page. Online pages get each store's chain logo attached before
 * the view receives them.
 */
package com.cymevo.retail.more.orderhistory.presenter

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.more.orderhistory.OrderHistoryTabContract
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResult
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderHistoryTabPresenter : BasePresenter<OrderHistoryTabContract.View>(),
    OrderHistoryTabContract.Presenter {

    //pagination checks and params
    var currentPage = 0
    var currentOnlinePage = 0
    /**
     * Set only by the two history entry points; the refresh methods neither check nor set it, but
     * their loads still clear it.
     */
    var locked = false
    private var isOnline = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isViewAttached()
    }

    override fun getStartingHistory() {
        if (!locked) {
            locked = true
            // The two loads run one after the other in a single coroutine, so getOnlineOrders
            // clears locked before getOrders starts.
            uiScope.launch {
                getOnlineOrders()
                getOrders()
            }
        }
    }

    override fun isOnline(): Boolean {
        return isOnline
    }

    override fun getOrderHistory() {
        if (!locked) {
            locked = true
            uiScope.launch {
                // Which list to page is chosen by the flag set through setOnline.
                if (isOnline()) {
                    getOnlineOrders()
                } else {
                    getOrders()
                }
            }
        }
    }

    override fun setOnline(isOnline: Boolean) {
        this.isOnline = isOnline
    }

    override fun refreshList() {
        // Resetting to 0 makes getOrders call setList, so the shown list is replaced rather than
        // extended.
        currentPage = 0
        uiScope.launch {
            getOrders()
        }
    }

    override fun refreshOnlineList() {
        currentOnlinePage = 0
        uiScope.launch {
            refreshOnlineOrders()
        }
    }

    private suspend fun getOnlineOrders() {
        val listResult = DataProvider.getOnlineOrderHistory(currentOnlinePage)
        listResult.checkResultSusp({ list ->
            val storeIds = list.mapNotNull { it.store?.id }
            // fetch the chain logos of all stores in parallel and attach them to the orders
            val job = uiScope.launch {
                // Every async is started before any await, so the logo lookups run concurrently;
                // each is paired with its store id.
                storeIds.indices.map {
                    val productCall = async { DataProvider.getChainLogo(storeIds[it]) }
                    storeIds[it] to productCall
                }.forEach {
                    // An order gets a logo when its store id matches, so ids [5, 7, 5] make three
                    // lookups and store 5's orders are written twice.
                    it.second.await().checkResult({ chain ->
                        list.forEach { order ->
                            if (order.store?.id == it.first) order.store!!.logoUrl = chain.logoUrl
                        }
                    })
                }
            }
            // Waits for every logo so the view never receives orders without them.
            job.join()
            withContext(Dispatchers.Main) {
                if (currentOnlinePage == 0) view?.setOnlineList(list) else view?.addOnlineList(
                    list)
            }
            // After page 0 succeeds the counter is 1, so the next call fetches page 1 and appends.
            currentOnlinePage++
            locked = false
        }, {
            // On failure the page is not advanced, so the next call retries the same page.
            locked = false
        })
    }

    /**
     * Hands a page of online orders to the view: page 0 replaces the list, later pages append.
     */
    fun handleOnlineOrdersPageUpdate(onlineOrderList: List<OnlineShoppingOrderResponse>) {
        if (currentOnlinePage == 0) view?.setOnlineList(onlineOrderList) else view?.addOnlineList(onlineOrderList)
    }

    /**
     * Attaches each store's chain logo to the refreshed orders and returns once every lookup is
     * done. storeList is not read here.
     */
    suspend fun refreshOnlineOrdersJob(
        storeIds: List<Int>,
        storeList: MutableList<Pair<Int, OnlineShoppingStore>>,
        list: List<OnlineShoppingOrderResponse>
    ) = coroutineScope {
        refreshChainLogos(storeIds, mutableListOf(), list)
    }

    private suspend fun getOrders() {
        val listResult = DataProvider.getOrderHistory(currentPage)
        listResult.checkResultSusp({ list ->
            if (currentPage == 0) view?.setList(list) else view?.addList(list)
            currentPage++
            locked = false
        }, {
            locked = false
        })
    }

    private suspend fun refreshOnlineOrders() {
        // Logs the page about to be requested.
        Log.e("Current page", currentOnlinePage.toString())
        val listResult = DataProvider.getOnlineOrderHistory(currentOnlinePage)
        listResult.checkResultSusp({ list ->
            // The chain logos are attached before the refreshed list replaces the shown one.
            refreshOnlineOrdersJob(list.mapNotNull { it.store?.id }, mutableListOf(), list)
            // The refreshed page goes to updateOnlineList instead of setOnlineList or
            // addOnlineList.
            view?.updateOnlineList(list)
            currentOnlinePage++
            locked = false
        }, {
            locked = false
        })
    }
}
