/*
 * Converts a BackendPlace with toPlace, then passes the converted place to
 * DataProvider.updatePlaceFromServer.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.BackendPlace
import com.cymevo.retail.network.DataProvider

internal suspend fun OnlineShoppingCheckoutViewModel.updatePlaceFromBackend(place: BackendPlace) {
    DataProvider.updatePlaceFromServer(place.toPlace())
}
