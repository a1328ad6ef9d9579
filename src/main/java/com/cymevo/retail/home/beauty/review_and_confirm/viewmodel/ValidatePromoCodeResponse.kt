/*
 * Handles a promo-code response that arrived normally but may still report an error.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import android.util.Log
import com.cymevo.retail.home.beauty.model.BeautyPublicPromosResponse

internal suspend fun ReviewAndConfirmViewModel.validatePromoCodeResponse(
    response: BeautyPublicPromosResponse,
    promocode: String
) {
    // This is logged before the error check, so VALID also appears when the body carries an error.
    Log.d("COUPON", "VALID")
    if (response.error == null) {
        setPromoCode(response, promocode)
        _promoCodeState.postValue(ReviewAndConfirmViewModel.PromoCodeState.Success(response.couponPromo))
    } else {
        populateErrorDataSuccess(response.error.message, response.error)
    }

}
