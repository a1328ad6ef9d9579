/*
 * Presenter that loads product lists into its view: recommended products for a given store list,
 * and paged discount products filtered by the stored category ids and stores. Both loads share the
 * `locked` flag, so while either request is in flight the other call, or a repeat, is ignored
 * until a success or failure callback clears it. `setStoreList` must run before
 * `getCategoryItems`, and `currentPage` holds the next discount page to request.
 */
package com.cymevo.retail.general.presenter

import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.PickedAndSubcategoryContract
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.request.ProductDiscountRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.convertToProducts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PickedAndSubcategoryPresenter: BasePresenter<PickedAndSubcategoryContract.View>(), PickedAndSubcategoryContract.Presenter {
    private var currentPage = 0
    private var subcategoryPage = 1
    var locked = false

    private var categoryId: List<Int>? = null
    /**
     * Being lateinit, reading this in `getCategoryItems` before `setStoreList` throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stores: List<StoreListing>


    override fun getProductInfo(storeList: List<StoreListing>?) {
        if (locked)
            return
        locked = true

        uiScope.launch {
            // A null store list becomes a null id array in the request.
            val storeIdsRegular = storeList?.map { store ->
                store.id
            }?.toTypedArray<Int?>()
            val request = PotentialPromoRequest(storeIdsRegular)
            val recommendedRes = async { DataProvider.getRecommendedForYou(request) }
            recommendedRes.await().checkResultSusp({ products ->
                locked = false
                if (products.isNotEmpty()) {
                    // Copy the chain info from the matching store listing
                    for (prod in products) {
                        // Products whose store id matches no listing get null chain info.
                        prod.store?.chainInfo = storeList?.firstOrNull {
                            it.id == prod.store?.id!!
                        }?.chainInfo
                    }
                    // Passes `true`, like the first discount page, while later discount pages omit
                    // it.
                    view?.setProducts(products, true)
                    view?.manageListVisibility(false)
                } else
                    view?.manageListVisibility(true)
            }) {
                locked = false
                view?.manageListVisibility(true)
            }
        }
    }

    override fun getNearbyStores() {
        uiScope.launch {
            // Not guarded by `locked`, so it can run alongside a product load.
            val stores = DataProvider.getNearbyStores()
            withContext(Dispatchers.Main) {
                view?.setNearbyStores(stores)
            }
        }
    }

    override fun getCategoryItems() {
        if (locked)
            return
        locked = true

        uiScope.launch {
            val productListRequest = ProductDiscountRequest(
                categoryId = categoryId?.toTypedArray(),
                storeId = stores.map { it.id }.toIntArray()
            )
            DataProvider.getProductDiscounts(currentPage, productListRequest).checkResultSusp({ scheme ->
                locked = false
                if (scheme.data.isNotEmpty()) {
                    view?.manageListVisibility(false)
                    // Page 0 goes out with `true`, and later pages are sent without it; after
                    // pages 0 and 1 load, `currentPage` is 2, so the next call requests page 2.
                    if (currentPage == 0) {
                        view?.setProducts(scheme.data.convertToProducts(stores), true)
                        currentPage++
                    } else if (scheme.data.isNotEmpty()) {
                        view?.setProducts(scheme.data.convertToProducts(stores))
                        currentPage++
                    }
                } else {
                    // An empty later page leaves the list and `currentPage` unchanged, so the next
                    // call asks for the same page again.
                    if (currentPage == 0)
                        view?.manageListVisibility(true)
                }
            }) {
                locked = false
                // A failure shows the empty state only when no page has loaded yet.
                if (currentPage == 0)
                    view?.manageListVisibility(true)
            }
        }
    }

    override fun setCategoryIds(categoryId: List<Int>) {
        this.categoryId = categoryId
    }

    override fun setStoreList(storeList: List<StoreListing>) {
        stores = storeList
    }

    /**
     * Setting this to 0 makes the next discount result count as the first page again.
     */
    override fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }
}
