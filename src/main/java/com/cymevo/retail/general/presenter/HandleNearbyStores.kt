package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.response.StoreListing
import kotlinx.coroutines.launch

/**
 * Handles the nearby stores loaded from the server by saving and showing them on the UI scope.
 */
fun OffersFragmentPresenter.handleNearbyStores(list: List<StoreListing>) {
    // Returns at once; saving and rendering run later in uiScope.
    uiScope.launch {
        saveNearbyStores(list)
    }
}
