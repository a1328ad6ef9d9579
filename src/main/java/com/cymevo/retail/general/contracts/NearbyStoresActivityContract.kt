/*
 * Defines the view/presenter pair for nearby stores. The presenter fetches stores; the view
 * receives StoreListing lists through setStores and addStores and exposes an ArrayList of
 * StoreListing through getIntentModel.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.response.StoreListing

interface NearbyStoresActivityContract {

    interface View : BaseContract.View {
        fun addStores(stores: List<StoreListing>)
        fun setStores(stores: List<StoreListing>)
        fun getIntentModel(): ArrayList<StoreListing>

    }

    interface Presenter : BaseContract.Presenter<NearbyStoresActivityContract.View> {
        fun getStores()

    }

}
