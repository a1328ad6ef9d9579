/*
 * Drives a reorder screen: a store is set first, then its delivery details can be loaded, items
 * checked against prohibited categories, and a reorder request sent. Results reach the UI through
 * LiveData: delivery details, the reordered store, mapped errors and a loading flag raised before
 * each reorder request and cleared on either outcome. The held store is shared state;
 * confirmedReorder does nothing, and checkAgeRestriction looks up id -1, until setStore has been
 * called. Two reorder paths exist: confirmedReorder first clears the online basket and checkout,
 * while reorder checks the returned store into the local database and records its age flag.
 */
package com.cymevo.retail.reorder.details.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.ReorderProductItem
import com.cymevo.retail.model.ReorderRequestModel
import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.model.response.OnlineShoppingDeliveryArea
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.toOnlineShoppingStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.ReorderError
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.toDBOnlineStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReorderDetailsViewModel : BaseViewModel2() {

    /**
     * The held store, which getStoreDeliveryDetails updates in place and the other methods read;
     * it stays null until setStore runs.
     */
    private var store: OnlineShoppingStore? = null

    private val _deliveryTimeLiveData = MutableLiveData<OnlineShoppingStore>()
    val deliveryTimeLiveData: LiveData<OnlineShoppingStore> = _deliveryTimeLiveData


    val errorLiveData = SingleLiveEvent<ReorderError>()
    /**
     * Carries the store returned by the server after a successful request from either reorder
     * path.
     */
    val reorderLiveData = SingleLiveEvent<OnlineShoppingStore>()
    val confirmationPopUp = SingleLiveEvent<Any>()
    val loadingState = SingleLiveEvent<Boolean>()

    /**
     * Matches the error text against each ReorderError's message; any text that matches none of
     * them also becomes FAILED_REQUEST_ERROR.
     */
    private fun handleReorderError(apiError: ApiError): ReorderError {
        return when (apiError.message) {
            ReorderError.STORE_NOT_AVAILABLE_ERROR.message -> ReorderError.STORE_NOT_AVAILABLE_ERROR
            ReorderError.ITEMS_NOT_AVAILABLE_ERROR.message -> ReorderError.ITEMS_NOT_AVAILABLE_ERROR
            ReorderError.FAILED_REQUEST_ERROR.message -> ReorderError.FAILED_REQUEST_ERROR
            else -> ReorderError.FAILED_REQUEST_ERROR
        }
    }

    /**
     * Reports Unknown through code when the held store has no age check recorded and at least one
     * selected item's category is prohibited, otherwise Confirmed. For example, categories [3, 7]
     * with 7 prohibited and no stored check give Unknown. The callback runs on the main dispatcher
     * after the database read.
     */
    fun checkAgeRestriction(
        allSelectedItems: List<ReorderProductItem>,
        code: (AgeRestriction) -> Unit = {}
    ) {
        var ageChecked = false
        launch {
            ageChecked =
                App.buyNGoDatabase.onlineCheckedInStoreDao()
                    .getAgeChecked(store?.id ?: -1)

            val categoryIds = allSelectedItems.map { it.categoryId }

            withContext(Dispatchers.Main) {
                if (!ageChecked && categoryIds.intersect(App.brandsAndCategoriesDataSource.prohibitedCategories).isNotEmpty()) {
                    code(AgeRestriction.Unknown)

                } else {
                    code(AgeRestriction.Confirmed)
                }
            }
        }

    }

    fun confirmedReorder(request: ReorderRequestModel) {
        // Without a held store, no request is made and no event is posted.
        store?.let { store ->
            val storeId = store.id
            launch {
                loadingState.postValue(true)
                // The basket and checkout are cleared before the reorder request, so they stay
                // cleared even if that request fails.
                DataProvider.clearOnlineBasketAndCheckOut(
                    storeId,
                    this@ReorderDetailsViewModel.store?.instantDeliveryOption ?: false
                )
                DataProvider.makeReorderV2(request)
                    .checkResultSusp({ response: AvailableStoreResponse ->
                        loadingState.postValue(false)
                        withContext(Dispatchers.Main) {
                            App.buyNGoDatabase.onlineCheckoutDao()
                                .deleteCheckoutInfo(response.toOnlineShoppingStore.id)
                        }
                        reorderLiveData.postValue(response.toOnlineShoppingStore)
                    }, { apiError: ApiError ->
                        loadingState.postValue(false)
                        // Maps the failure so the UI receives one of the three ReorderError
                        // values.
                        val reorderError = handleReorderError(apiError)
                        errorLiveData.postValue(reorderError)
                    })
            }
        }
    }

    fun setStore(store: OnlineShoppingStore) {
        this.store = store
    }

    /**
     * Copies the delivery area's times, slots, minimums and instant-delivery settings onto the
     * held store and posts it. If no store is set, nothing is posted, and a failure is only
     * logged.
     */
    fun getStoreDeliveryDetails(id: Int) {
        launch {
            DataProvider.getOnlineShoppingDeliveryArea(id)
                .checkResultSusp(
                    { area: OnlineShoppingDeliveryArea ->
                        store?.openDeliveryTime = area.openDeliveryTime
                        store?.closeDeliveryTime = area.closeDeliveryTime
                        store?.minOrderAmount = area.minOrderAmount
                        store?.storeMinOrderAmount = area.store.storeMinOrderAmount
                        store?.timeslot = area.timeSlots
                        store?.skipTime = area.skipTime
                        store?.skipSlot = area.skipSlot
                        store?.skipDay = area.skipDay
                        store?.instantDeliveryTime = area.instantDeliveryTime
                        store?.instantDeliveryOption = area.instantDeliveryOption
                        store?.workingInstantDeliveryHours = area.workingInstantDeliveryHours
                        store?.skipDayCount = area.skipDayCount
                        store?.cutOffEnabled = area.cutOffEnabled
                        store?.let { _deliveryTimeLiveData.postValue(it) }
                    }, { error: ApiError ->
                        Log.e("Delivery Area Error", error.localizedMessage)
                    })
        }
    }


    /**
     * On success, checks the returned store into the local database, clears its saved checkout and
     * stores ageRestriction as its age-checked flag, so a later checkAgeRestriction for that store
     * can skip the prompt. The reorder event is posted only after these writes finish.
     */
    fun reorder(request: ReorderRequestModel, ageRestriction: Boolean = false) {
        launch {
            loadingState.postValue(true)
            DataProvider.makeReorderV2(request)
                .checkResultSusp({ response: AvailableStoreResponse ->
                    loadingState.postValue(false)
                    withContext(Dispatchers.IO) {
                        App.buyNGoDatabase.onlineCheckedInStoreDao()
                            .checkIn(response.toDBOnlineStore)
                        App.buyNGoDatabase.onlineCheckoutDao()
                            .deleteCheckoutInfo(response.toOnlineShoppingStore.id)
                        App.buyNGoDatabase.onlineCheckedInStoreDao()
                            .setAgeChecked(response.toOnlineShoppingStore.id, ageRestriction)
                    }
                    reorderLiveData.postValue(response.toOnlineShoppingStore)
                }, { apiError: ApiError ->
                    loadingState.postValue(false)
                    val reorderError = handleReorderError(apiError)
                    errorLiveData.postValue(reorderError)
                })

        }
    }
}
