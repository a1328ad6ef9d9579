/*
 * Loads category product discounts page by page and pushes them, with their sub-categories, to the
 * attached view. getCategoryItems sends the category and store ids stored by setCategoryIds and
 * setStoreIds, using whatever those fields hold at launch time. It then fills or extends the
 * results and records a view state that onCreate and restoreViewState reapply later.
 * getCategoryItems and refreshCategoryItems share the lock and the page counter, so one request
 * runs at a time.
 */
package com.cymevo.retail.home.grocery.storelisting.category.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.CategoryDetailsFragmentContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.CategoryViewStates
import com.cymevo.retail.model.request.ProductDiscountRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.convertToCategoryProducts
import com.cymevo.retail.utils.convertToSubCategoryList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryDetailsFragmentPresenter : BasePresenter<CategoryDetailsFragmentContract.View>(),
    CategoryDetailsFragmentContract.Presenter {

    /**
     * Page index sent with the next request; it advances only when a page returns data, and a
     * refresh resets it to 0.
     */
    private var currentPage = 0
    var categoryId: List<Int>? = null
    private var state: CategoryViewStates = CategoryViewStates.NOTHING
    var stores: List<StoreListing>? = null
    /**
     * Kept across pages so populateSubCategories can replay the full list; it is replaced on the
     * first page and emptied on an empty first page or an error.
     */
    private var subCategories: MutableList<Category?> = mutableListOf()
    /**
     * True while a request is in flight; a second call during that time is dropped rather than
     * queued, except a refresh, which runs once the request ends.
     */
    private var locked: Boolean = false
    /**
     * Set when a refresh arrives while locked; checked once the running request finishes.
     */
    private var refreshPending: Boolean = false

    override fun getCategoryItems() {


        if (!locked) {
            locked = true
            uiScope.launch {
                // If categoryId or stores is unset, the request carries null arrays in their
                // place.
                checkResultSusp(DataProvider.getCategoryProductDiscounts("subCategoryId",
                    currentPage,
                    ProductDiscountRequest(categoryId = categoryId?.toTypedArray(),
                    storeId = stores?.map {
                        it.id
                    }?.toIntArray())), {
                    //Success
                    if (it.data.isNotEmpty()) {
                        view?.showEmptyList(false)
                        // The first page replaces the shown results, and later pages append; for
                        // example, after pages 0 and 1 both return data, currentPage is 2.
                        if (currentPage == 0) {
                            view?.populateResults(it.data.convertToCategoryProducts(stores))
                            subCategories =
                                it.data.convertToSubCategoryList().toMutableList()
                            view?.populateSubCategories(subCategories)
                            view?.setViewState(CategoryViewStates.LOADED)
                            state = CategoryViewStates.LOADED
                            currentPage++
                        } else {
                            if (it.data.isNotEmpty()) {
                                state = CategoryViewStates.LOADED
                                view?.addToResults(it.data.convertToCategoryProducts(stores))
                                subCategories.addAll(it.data.convertToSubCategoryList())
                                view?.addSubCategories(it.data.convertToSubCategoryList())
                                view?.setViewState(CategoryViewStates.LOADED)
                                currentPage++
                            }
                        }
                    } else {
                        // An empty later page leaves currentPage unchanged, so the next call asks
                        // for that same page again.
                        if (currentPage == 0) {
                            state = CategoryViewStates.EMPTY_LIST
                            view?.setViewState(CategoryViewStates.EMPTY_LIST)
                            subCategories = arrayListOf()
                        }
                        /**
                         * Do nothing. Results from earlier pages are already in the list.
                         */
                    }
                }, {
                    /**
                     * Handle error.
                     */
                    state = CategoryViewStates.EMPTY_LIST
                    // An error resets the state to EMPTY_LIST whatever page was being fetched.
                    view?.setViewState(CategoryViewStates.EMPTY_LIST)
                    subCategories = arrayListOf()
                })

                // Reached after both the success and the error callbacks, so the lock is released
                // either way; the pending refresh then restarts from page 0.
                locked = false
                if (refreshPending) {
                    refreshPending = false
                    refreshCategoryItems()
                }
            }
        }
    }

    override fun getNearbyStores() {
        uiScope.launch {
            // Runs on the main dispatcher because the view is called with the result.
            withContext(Dispatchers.Main) {
                view?.setNearbyStores(DataProvider.getNearbyStores())
            }
        }
    }

    /**
     * Reapplies the last recorded state, so a recreated view shows loaded or empty without a new
     * request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (isViewAttached()) {
            view?.setViewState(state)
        }
    }

    override fun setCategoryIds(categoryId: List<Int>) {
        this.categoryId = categoryId
    }

    override fun setStoreIds(stores: List<StoreListing>) {
        this.stores = stores
    }

    override fun refreshCategoryItems() {
        // Deferring here instead of dropping means the refresh still happens once the in-flight
        // page completes.
        if (locked) {
            refreshPending = true
            return
        }
        currentPage = 0
        getCategoryItems()
    }

    override fun populateSubCategories() {
        view?.populateSubCategories(subCategories)
    }

    override fun restoreViewState() {
        view?.setViewState(state)
    }
}
