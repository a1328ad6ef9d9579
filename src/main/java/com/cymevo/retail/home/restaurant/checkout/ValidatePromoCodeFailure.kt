/*
 * After a failed promo check, this forwards the API error body, clears the loading flag and
 * reloads the restaurant's pre-order summary.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.util.Log
import com.cymevo.retail.utils.ApiError

internal fun RestaurantCheckoutViewModel.validatePromoCodeFailure(e: ApiError){
    Log.d("COUPON", "INVALID")
    populateErrorData(e.errorResponse)
    loadingProgressBar.postValue(false)
    loadPreOrderSummary(restaurant.restaurantId, restaurant.expressDeliveryOption, restaurant.deliveryAreaId)
}
