/*
 * Checks into the view model's current store online, using its chain, id and delivery area id as
 * the request, and returns the network Result directly.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.model.request.CheckInRequest
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result

internal suspend fun StoreLandingGraphViewModel.checkIntoStoreResult(): Result<OnlineShoppingStore> =
    DataProvider.checkIntoOnlineStore(
        store,
        CheckInRequest(
            store.chain,
            store.id,
            store.storeDeliveryAreaId
        )
    )
