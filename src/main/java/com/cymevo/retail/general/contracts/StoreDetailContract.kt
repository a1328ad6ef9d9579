/*
 * Connects a store detail view to its presenter. The presenter gets the user's location and loads
 * store details for a given store and coordinates. The view, a progress-capable contract, shows
 * the place and the filled-in store.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.architecture.BaseProgressContract
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.response.OnlineShoppingStore

interface StoreDetailContract {

    interface View : BaseProgressContract {
        fun fillViewWithStore(store: OnlineShoppingStore)
        fun setLocation(place: Place)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getLocation()
        /**
         * Latitude and longitude are passed in explicitly, separate from getLocation, which
         * reports its result through setLocation.
         */
        fun getStoreDetails(currentStore: OnlineShoppingStore, latitude: Double, longitude: Double)
    }
}
