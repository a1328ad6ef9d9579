package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider

/**
 * Persists the nearby stores with the shared [DataProvider] and then re-renders the home list
 * through [OffersFragmentPresenter.getHomeNearbyStores].
 */
suspend fun OffersFragmentPresenter.saveNearbyStores(list: List<StoreListing>) {
    // The stores are saved first, so the home list is rendered only after putNearbyStores returns.
    DataProvider.putNearbyStores(list)
    getHomeNearbyStores(list)
}
