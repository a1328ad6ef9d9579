/*
 * Loads paged product discounts, filtered by category ids and stores, and pushes the results to
 * the view: the first page replaces the list, later pages append, and an empty or failed first
 * page shows the empty state. Callers set the category ids and stores before fetching.
 * refreshCategoryItems restarts at page zero, and a locked flag drops calls while a request is
 * pending. Nearby stores are fetched separately and passed straight to the view.
 */
package com.cymevo.retail.general.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.SubCategoryDetailsFragmentContract
import com.cymevo.retail.model.request.ProductDiscountRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.convertToProducts
import kotlinx.coroutines.launch

class SubCategoryDetailsFragmentPresenter : BasePresenter<SubCategoryDetailsFragmentContract.View>(), SubCategoryDetailsFragmentContract.Presenter {
    var categoryId: List<Int>? = null
    var stores: List<StoreListing>? = null;
    private var currentPage = 0
    // Prevents a new page request while one is still in progress
    private var locked = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isViewAttached()
    }

    override fun getCategoryItems() {
        if(!locked) {
            locked = true
            uiScope.launch {
                // A null category list or store list becomes a null array field in the request,
                // not an empty array.
                val request = ProductDiscountRequest(null, null, categoryId?.toTypedArray(), stores?.map { it.id }?.toIntArray())
                val unit = DataProvider.getProductDiscounts(currentPage, request)
                // Both callbacks clear locked; without that, no later page could ever be
                // requested.
                checkResultSusp(unit, onSuccess = { checkedUnit ->
                    locked = false
                    if(checkedUnit.data.isNotEmpty()){
                        view?.showEmptyList(false)
                        // Example: page 0 with results replaces the list and moves to page 1, and
                        // page 1 with results appends and moves to page 2.
                        if(currentPage == 0){
                            view?.setPopulateResults(checkedUnit.data.convertToProducts(stores))
                            currentPage++
                        }else{
                            if(checkedUnit.data.isNotEmpty()){
                                view?.addPopulateResults(checkedUnit.data.convertToProducts(stores))
                                currentPage++
                            }
                        }
                    }else if(currentPage == 0){
                        view?.showEmptyList(true)
                    }
                }, onError = { _ ->
                    locked = false
                    if(currentPage == 0){
                        view?.showEmptyList(true)
                    }
                })
            }
        }
    }

    override fun getNearbyStores() {
        uiScope.launch {
            val unit = DataProvider.getNearbyStores()
            // The fetched result goes to the view without going through checkResultSusp.
            view?.setNearbyStores(unit)
        }
    }

    override fun refreshCategoryItems() {
        // locked is not reset here, so a refresh made while a load is pending is ignored.
        currentPage = 0
        getCategoryItems()
    }

    override fun setCategoryIds(categoryId: List<Int>) {
        this.categoryId = categoryId
    }

    override fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    override fun setStoreIds(storeIds: List<StoreListing>) {
        stores = storeIds
    }
}
