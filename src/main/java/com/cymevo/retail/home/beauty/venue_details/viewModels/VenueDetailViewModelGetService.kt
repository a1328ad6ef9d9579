/*
 * Fetches services for a location and assortment through BeautyDataProvider and passes the
 * response to updateServiceList, along with the cart-navigation flag and the book-again services.
 * If the request fails, both service lists are cleared instead, so services from an earlier load
 * are not left on screen.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.utils.checkResultSusp

internal suspend fun VenueDetailViewModel.getService(
    locationId: Long,
    assortmentId: Long,
    navigateToCart: Boolean?,
    servicesToAdd: Array<Services>?
) {
    val result = BeautyDataProvider.getServices(
        locationId = locationId,
        assortmentId = assortmentId
    )

    result.checkResultSusp(
        onSuccess = { response ->
            updateServiceList(
                services = response,
                navigateToCart = navigateToCart,
                servicesToAdd = servicesToAdd,
                locationId = locationId
            )
        },
        onError = {
            clearServiceLists()
        }
    )
}
