/*
 * Loads a store's landing offers from DataProvider one page at a time and hands them to the view:
 * loadProducts fills the screen and getStoreOffers appends later pages. Both paths turn the
 * response into category/product pairs, copy fields onto each category from the matching known
 * category, and set each product's quantity from the online basket. They then save the pairs in
 * paginationDataHolder and advance its page, so each request asks for the page after the last one
 * that succeeded. onStart gives the saved pages to the view, and reCheckIn marks the store as
 * current in the local database.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.home.grocery.storelisting.OnlineShoppingStoreLandingContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.PaginationDataHolder
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.convertToStoreLandingProducts
import com.cymevo.retail.utils.copyFrom
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.getToStoreListing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class OnlineShoppingStoreLandingPresenter :
    BasePresenter<OnlineShoppingStoreLandingContract.View>(),
    OnlineShoppingStoreLandingContract.Presenter {

    /**
     * Set only inside loadProducts so the outer coroutine there can join it before hiding the
     * loading indicator.
     */
    private lateinit var job: Job

    /**
     * Supplies the id and chain sent with every offers request and used for basket lookups.
     */
    override var store: OnlineShoppingStore = OnlineShoppingStore()

    /**
     * Known categories. Returned categories with a matching id take their fields through copyFrom.
     */
    override var categories: List<Category> = listOf()

    // Pagination Holder variables
    val paginationDataHolder: PaginationDataHolder<Pair<Category?, List<RecommendedProduct>>> =
        PaginationDataHolder()
    /**
     * Stops getStoreOffers from starting a second request while one is running. Both the success
     * and the error callback clear it.
     */
    var locked = false

    override fun getStoreOffers() {
        // Captured before the launch, so the basket lookup uses the id of the store as it was when
        // the call started.
        val storeId = store.id
        if (!locked) {
            locked = true
            uiScope.launch {
                // chainId falls back to chainInfo's id when chain is null. The page sent is the
                // current counter, for example 2 after one successful page.
                val result = DataProvider.getOnlineShoppingStoreOffers(
                    categoryId = "categoryId",
                    page = paginationDataHolder.page,
                    onlineProductRequest = OnlineProductRequest(
                        storeId = store.id,
                        chainId = store.chain ?: store.chainInfo?.id
                    )
                )

                result.checkResultSusp({ data ->
                    locked = false
                    val categoryProducts = data.data.convertToStoreLandingProducts(
                        listOf(
                            store.getToStoreListing()
                        )
                    )
                    categoryProducts.let { products ->
                        if (products.isNullOrEmpty()) return@let

                        paginationDataHolder.setData(products.toList())
                        // A page that loads moves the counter forward by one, for example from 2
                        // to 3.
                        paginationDataHolder.page = paginationDataHolder.page + 1

                        val basketItems = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(
                            storeId
                        )
                        products.forEach { productMap ->
                            val category = productMap.first
                            val productsList = productMap.second
                            val oldCategory = categories.find { it.id == category?.id }
                            // Categories with no match, or a null category, keep the values from
                            // the response.
                            if (oldCategory != null && category != null) {
                                category.copyFrom(oldCategory)
                            }

                            //inflate the items that are in the cart
                            if (!basketItems.isNullOrEmpty()) {
                                for (product in productsList) {
                                    val retailerItem =
                                        basketItems.find { it.barcode == product.barcode }
                                    product.quantity =
                                        retailerItem?.desiredQuantity ?: BigDecimal.ZERO
                                }
                            }
                        }
                        // Appends to what the view already shows, unlike populateStoreProducts in
                        // loadProducts.
                        view?.addStoreProducts(products)
                    }
                }, {
                    locked = false
                    view?.showError(it.getSafeErrorMessage())
                })
            }
        }
    }

    override fun loadProducts() {

        uiScope.launch {
            // Assigned so the enclosing coroutine can wait for it. The loading indicator is then
            // hidden whether the request succeeded or failed.
            job = uiScope.launch {

                val storeId = store.id

                // The count is read first, so basket items are only fetched when the basket holds
                // at least one item.
                val onlineShoppingGroceryCount =
                    OnlineShoppingCartsManager.getItemsCountInOnlineBasket(storeId)

                val groceryCart =
                    if (onlineShoppingGroceryCount > 0) {
                        OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
                    } else {
                        emptyList()
                    }

                // Awaited at once, so the request runs in sequence within the job. This path does
                // not check or set locked.
                async {
                    val result = DataProvider.getOnlineShoppingStoreOffers(
                        categoryId = "categoryId",
                        page = paginationDataHolder.page,
                        onlineProductRequest = OnlineProductRequest(
                            storeId = store.id,
                            chainId = store.chain ?: store.chainInfo?.id
                        )
                    )
                    result.checkResultSusp({ data ->

                        val categoryProducts = data.data.convertToStoreLandingProducts(
                            listOf(
                                store.getToStoreListing()
                            )
                        )
                        categoryProducts.forEach { productMap ->

                            val category = productMap.first
                            val productsList = productMap.second
                            val oldCategory = categories.find { it.id == category?.id }
                            if (oldCategory != null && category != null) {
                                category.copyFrom(oldCategory)
                            }

                            //inflate the items that are in the cart
                            if (!groceryCart.isNullOrEmpty()) {
                                for (product in productsList) {
                                    val retailerItem = groceryCart.find { it.barcode == product.barcode }
                                    product.quantity = retailerItem?.desiredQuantity ?: BigDecimal.ZERO
                                }
                            }
                        }

                        // The view is filled before the data is saved. Unlike getStoreOffers, an
                        // empty result is still passed on and still advances the page.
                        view?.populateStoreProducts(categoryProducts)

                        paginationDataHolder.setData(
                            categoryProducts.toList())
                        paginationDataHolder.page = paginationDataHolder.page + 1
                    }, {
                        view?.showError(it.getSafeErrorMessage())
                    })
                }.await()
            }

            // Waits for the request and its callbacks to finish before hiding the loading
            // indicator on the main dispatcher.
            job.join()
            withContext(Dispatchers.Main) {
                view?.hideLoading()
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Passes the saved pages to the view so it can compare them with what it shows when it
        // starts again.
        view?.checkDataEquals(paginationDataHolder.getData())
    }

    override fun reCheckIn(orderFlow: OrderFlow?) {
        uiScope.launch {
            val storeId = store.id
            // Uses the store's current id. The orderFlow argument plays no part in the update.
            App.buyNGoDatabase.onlineCheckedInStoreDao().setStoreAsCurrent(storeId)
        }
    }

    companion object {
        private const val TAG = "OnlineShoppingStoreLandingPresenter"
    }


}
