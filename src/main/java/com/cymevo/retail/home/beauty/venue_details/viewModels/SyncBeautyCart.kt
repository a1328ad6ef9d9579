/*
 * Sends the added, updated and removed beauty items for a location as one sync request. The result
 * goes to the success or error handler, each given the same goBack flag.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequest
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequestInfo
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.utils.checkResultSusp

suspend fun syncBeautyCart(
    locationId:Long,
    addItem: List<BeautyAddToCartRequestInfo>,
    updateItem: List<BeautyAddToCartRequestInfo>,
    removedItem: List<BeautyAddToCartRequestInfo>,
    goBack: Boolean,
    viewModel: VenueDetailViewModel,
) {
    val request = BeautyAddToCartRequest(addItem, updateItem, removedItem)
    // goBack decides which navigation flag either handler pulses.
    BeautyDataProvider.syncBeautyCartItem(locationId, request).checkResultSusp(
        onSuccess = { handleBeautyCartSuccess(goBack, viewModel, it) },
        onError = { handleBeautyCartError(goBack, viewModel, it) },
    )
}
