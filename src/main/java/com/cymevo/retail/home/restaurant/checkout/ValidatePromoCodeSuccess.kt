/*
 * Handles a promo validation response, sending a non-null embedded error and its message to the
 * error display instead of applying the code.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.util.Log
import com.cymevo.retail.home.restaurant.model.RestaurantPromoResponse

internal suspend fun RestaurantCheckoutViewModel.validatePromoCodeSuccess(response: RestaurantPromoResponse, promocode: String){
    Log.d("COUPON", "VALID")
    if(response.error != null) {
        populateErrorDataSuccess(response.error.message, response.error)
    }
    else{
        _promoCodeState.postValue(RestaurantCheckoutViewModel.PromoCodeState.Success(response))
        // Applies the promo, passing both the response and the original code string.
        setPromoCode(response, promocode)
    }
}
