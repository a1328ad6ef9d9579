/*
 * Sends the added, updated and removed cleaning service items for a location as one sync request,
 * and routes the result to the cleaning success or error handler.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.home.beauty.model.request.CleaningServiceAddToCartRequest
import com.cymevo.retail.home.beauty.model.request.CleaningServiceAddToCartRequestInfo
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.utils.checkResultSusp

 suspend fun syncCleaningServiceCart(
     locationId: Long,
    addItem: List<CleaningServiceAddToCartRequestInfo>,
    updateItem: List<CleaningServiceAddToCartRequestInfo>,
    removedItem: List<CleaningServiceAddToCartRequestInfo>,
    isClearingCart: Boolean,
    viewModel: VenueDetailViewModel,
    scheduleMultipleTimesAWeek: List<Int>,
) {
    val request = CleaningServiceAddToCartRequest(addItem, updateItem, removedItem)
    // isClearingCart chooses next-screen or appointment navigation. The schedule and locationId go
    // only to the success path, which may store the days and reloads the cart items.
    BeautyDataProvider.syncCleaningServiceCartItem(locationId,request).checkResultSusp(
        onSuccess = {
            handleCleaningServiceCartSuccess(isClearingCart, viewModel, scheduleMultipleTimesAWeek,locationId, it)
        },
        onError = { handleCleaningServiceCartError(isClearingCart, viewModel, it) },
    )
}
