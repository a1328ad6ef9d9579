/*
 * Presenter for the main screen that turns location updates into nearby-store results and runs
 * store check-in through DataProvider, reporting each outcome to the attached view. setLocation
 * normally caches the location. Once setLocationTag has armed a one-shot flag, the next
 * setLocation clears it and runs a nearby-store lookup instead. checkIfCanOpenStore leads to
 * checkIntoStore, which saves check-in state before notifying the view. Work runs in uiScope
 * coroutines, and every view call tolerates a null view.
 */
package com.cymevo.retail.main.viewModels

import android.location.Location
import android.util.Log
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.main.MainActivityContract
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.isStoreOpen
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityPresenter : BasePresenter<MainActivityContract.View>(),
    MainActivityContract.Presenter {

    companion object {

        private const val TAG = "MainActivityPresenter"
    }

    /**
     * One-shot flag set by setLocationTag and consumed by the next setLocation call.
     */
    private var locationTag = false

    private var location: Location? = null

    private suspend fun checkIntoStore(storeId: Int?, chain: Int?) {
        val checkIn = DataProvider.storeCheckin(storeId, chain)
        // On success, the check-in time is saved in milliseconds and orderPromoShown is reset
        // before the store becomes current and the view is told. On failure, only an error message
        // is shown.
        checkIn.checkResultSusp({ store -> // success
            App.prefs.checkInTime = Calendar.getInstance().time.time
            App.prefs.orderPromoShown = false
            DataProvider.putCurrentScanNGoStore(store)
            view?.checkIntoStore(store)

        }, { it ->
            view?.showError(
                it.getSafeErrorMessage()
            )
        })
    }

    private fun getNearbyStores(location: Location?, showPopup: Boolean = true) {
        uiScope.launch {
        // A missing location shows the not-in-store state with no list, but only while locationTag
        // is false.
        if (location == null) {
                if (locationTag == false) {
                    view?.showNotInStore(null)
                }
                return@launch
            }

            val response = DataProvider.getNearbyStoresOffline(
                latitude = location.latitude,
                longitude = location.longitude,
                0
            )

            response.checkResultSusp({
                // With showPopup false, only the first result is checked. A missing distance
                // becomes 60.0, which exceeds the 50.0 limit, so such a store is never shown.
                if (!showPopup) {
                    if (!it.isEmpty()) {
                        val maxDistance = 50.0

                        val store = it.first()
                        val distance = store.distance ?: maxDistance + 10
                        if (distance <= maxDistance) {
                            view?.showStoreInRange(store)
                        }
                    } else {
                        view?.hideNotification()
                    }
                } else {
                    if (!it.isEmpty()) {
                        val maxDistance = 300.0

                        // A store without a distance counts as 301.0 and is dropped. For example,
                        // distances 120, null and 280 keep the stores at 120 and 280.
                        val storesInRange =
                            it.filter { (it.distance ?: (maxDistance + 1)) <= maxDistance }
                        // A store counts as open only if it has a schedule and isStoreOpen accepts
                        // it.
                        val storeIsOpenTest = { it: StoreListing? ->
                            it?.schedule?.let { schedule -> isStoreOpen(schedule) } ?: false
                        }

                        val storeIsOpen = storesInRange.any(storeIsOpenTest)

                        // If any in-range store is open, the first one is shown with the in-range
                        // list. Otherwise showNotInStore receives the full unfiltered result.
                        if (storeIsOpen) {
                            // first open store in range
                            val store =
                                storesInRange.first(storeIsOpenTest)

                            view?.showNearbyStore(store, storesInRange)
                        } else {
                            view?.showNotInStore(it)
                        }
                    } else {
                        view?.showNotInStore(it)
                        view?.hideNotification()
                    }
                }
            }, {
                // Lookup errors are only logged; the view is left unchanged.
                Log.e(TAG, it.getSafeErrorMessage())
            })

        }

    }

    override fun checkIfCanOpenStore(store: StoreListing?) {
        // A null store or store id ends the call with no check-in.
        val storeId = store?.id ?: return

        uiScope.launch {
            val checkedInStore = DataProvider.getCheckedInStoreById(storeId)
            // For a store that is already checked in, onlineBasketIsEmpty is called before the
            // check-in request runs again.
            if (checkedInStore != null) {
                OnlineShoppingCartsManager.onlineBasketIsEmpty(storeId)
            }
            checkIntoStore(storeId, store.chain)

        }
    }

    override fun getLocation(): Location? = this.location

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    override fun openCheckoutScreen() {
        uiScope.launch {
            // Nothing opens when no store is checked in or its id is null.
            val store = DataProvider.getCheckedInStore() ?: return@launch

            withContext(Dispatchers.Main) {
                view?.openCheckoutScreen(store.id ?: return@withContext)
            }
        }
    }

    override fun setLocation(location: Location?) {
        // The flag is cleared first so that only this update triggers a lookup. This location is
        // not cached.
        if (locationTag == true) {
            locationTag = false
            getNearbyStores(location)
        } else {
            val lastLoc = this.location
            // location is only updated once it moved more than 50m
            if (lastLoc == null ||  (location?.distanceTo(lastLoc) ?: 0f) > 50f) {
                this.location = location
            }
        }
    }

    override fun setLocationTag() {
        locationTag = true
    }
}
