/*
 * Defines how the main screen's view, presenter and view model work together. The presenter is
 * typed to this View and calls back into it with store, place and error results, while the view
 * model publishes read-only LiveData streams. Sealed state classes list every state a screen can
 * render.
 */
package com.cymevo.retail.main

import android.location.Location
import androidx.lifecycle.LiveData
import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.architecture.NavigableActivity
import com.cymevo.retail.database.dao.OnlineBasketDao
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.Store
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.response.Verticals

interface MainActivityContract {

    interface View : BaseContract.View, NavigableActivity {

        fun showUnauthorizedUser()

        fun showStoreInRange(storeListing: StoreListing?)

        fun checkIntoStore(store: Store)

        fun openCheckoutScreen(storeId: Int)

        fun populateCurrentPlace(place: Place?)

        fun showError(message: String?)

        fun hideNotification()

        fun showNotInStore(storeListings: List<StoreListing>?)

        /**
         * topStore is non-null, but the full listing may be null.
         */
        fun showNearbyStore(topStore: StoreListing, storeListings: List<StoreListing>?)
    }

    interface ViewModel {

        val placeLiveData: LiveData<Place>

        /**
         * Emits Loading, SuccessStores or Error, so an observer's when stays exhaustive without an
         * else branch.
         */
        val offersStoresLiveData: LiveData<MainActivityContract.OffersScreenViewState>

        val onlineShoppingBasketItemsQuantity: LiveData<OnlineBasketDao.BasketInfo>

        fun loadOffersStores()

        fun refreshOffersStores()
    }

    interface Presenter : BaseContract.Presenter<View> {

        /**
         * Paired with setLocation, so the presenter stores the last known location, which may be
         * null.
         */
        fun getLocation(): Location?

        fun setLocation(location: Location?)

        /**
         * Accepts a null listing, so implementations must handle that case.
         */
        fun checkIfCanOpenStore(storeListing: StoreListing?)

        fun openCheckoutScreen()

        fun setLocationTag()
    }


    /**
     * Initial is an object because it carries no data.
     */
    sealed class HomeScreenViewState {
        object Initial: HomeScreenViewState()
        data class Success(val verticals: List<Verticals>) : HomeScreenViewState()
        data class Error(val e: Throwable) : HomeScreenViewState()
    }

    sealed class OffersScreenViewState {
        object Loading: OffersScreenViewState()
        data class SuccessStores(val stores: List<StoreListing>) : OffersScreenViewState()
        data class Error(val e: Throwable) : OffersScreenViewState()
    }
}
