/*
 * Loads a store's landing data and then pages through its discounted products. setStore saves the
 * store and starts three requests at once: categories with discounts, the first page of product
 * discounts, and recommended items. It pushes each successful result to the view on the main
 * dispatcher, then hides loading. getCategoryItems then fetches later pages, using currentPage and
 * the locked flag. setStore must run first, because getCategoryItems uses store with a non-null
 * assertion.
 */
package com.cymevo.retail.general.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.StoreLandingFragmentContract
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.request.ProductDiscountRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.convertToCategoryProducts
import com.cymevo.retail.utils.convertToStoreLandingProducts
import com.cymevo.retail.utils.ifResultSuccessSusp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreLandingFragmentPresenter : BasePresenter<StoreLandingFragmentContract.View>(), StoreLandingFragmentContract.Presenter {

    var categoryId: List<Int>? = null
    private var store: StoreListing? = null
    /**
     * Index of the next product page to request. After setStore's product request succeeds it
     * becomes 1, so the first getCategoryItems call asks for page 1 and appends its items.
     */
    private var currentPage = 0
    private var locked = false

    override fun setStore(store: StoreListing) {
        this.store = store
        uiScope.launch {
            // Wraps the three requests in an inner job, so the join below waits for all of them
            // and their view updates before loading is hidden. Requests that return a non-success
            // Result still reach hideLoading.
            val executions = uiScope.launch {
                val categoriesDeferred = async {
                    DataProvider.getCategoriesWithDiscountByStoresGetAll(
                        PotentialPromoRequest(
                            arrayOf(store.id)
                        )
                    )
                }
                // The page argument is left to its default value
                val storesDeferred = async {
                    DataProvider.getCategoryProductDiscounts(
                        "categoryId",
                        request = ProductDiscountRequest(
                            storeId = intArrayOf(store.id)
                        )
                    )
                }


                val recommend = async {
                    DataProvider.getRecommendedForYou(
                        PotentialPromoRequest(
                            arrayOf(store.id)
                        )
                    )
                }
                // All three requests are already running, so this await order does not slow
                // anything down. It fixes the update order: categories, then recommended items,
                // then products.
                val recommendResult = recommend.await()
                val response = categoriesDeferred.await()
                val storesResult = storesDeferred.await()
                if (response is Result.Success) {
                    withContext(Dispatchers.Main) {
                        view?.populateCategories(response.data.data)
                    }
                }
                if (recommendResult is Result.Success) {
                    val result = recommendResult.data
                    if (!result.isEmpty()) {
                        result.forEach {
                            // Each recommended item gets the presenter's store before the list
                            // goes to the view.
                            it.store = this@StoreLandingFragmentPresenter.store
                        }

                        withContext(Dispatchers.Main) {
                            view?.setPopulateStoreProducts(result)
                        }

                    }
                }

                if (storesResult is Result.Success) {
                    withContext(Dispatchers.Main) {
                        view?.populateStoreProducts(
                            storesResult.data.data.convertToStoreLandingProducts(
                                listOf(
                                    store
                                )
                            )
                        )
                    }
                    // Advances the page even if the returned page is empty; getCategoryItems
                    // advances it only for non-empty pages.
                    currentPage++
                }
            }
            executions.join()
            withContext(Dispatchers.Main) {
                view?.hideLoading()
            }
        }
    }

    override fun getCategoryItems() {
        // Stops a second page request from starting while one is in flight. The flag is cleared
        // once the request completes.
        if (!locked) {
            locked = true
            uiScope.launch {
                val response =
                    DataProvider.getCategoryProductDiscounts(
                        "categoryId",
                        currentPage,
                        ProductDiscountRequest(storeId = intArrayOf(store!!.id))
                    )
                // A failed request clears the lock here. A successful one clears it inside
                // onSuccess, so either way the next page can be requested.
                if (response !is Result.Success) locked = false
                response.ifResultSuccessSusp(
                    onSuccess = { result ->
                        locked = false
                        if (!result.data.isEmpty()) {
                            // currentPage is still 0 only when setStore's product request did not
                            // succeed. In that case this page replaces the list through
                            // populateStoreProducts. Otherwise the page is appended through
                            // addStoreProducts with a different conversion.
                            if (currentPage == 0) {
                                view?.populateStoreProducts(
                                    result.data.convertToStoreLandingProducts(
                                        listOf(
                                            store!!
                                        )
                                    )
                                )
                                currentPage++
                            } else {
                                if (!result.data.isEmpty()) {
                                    view?.addStoreProducts(
                                        result.data.convertToCategoryProducts(
                                            listOf(store!!)
                                        )
                                    )
                                    currentPage++
                                }
                            }
                        }

                    }
                )
            }
        }
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE; the value returned by isViewAttached is
     * not used.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isViewAttached()
    }
}
