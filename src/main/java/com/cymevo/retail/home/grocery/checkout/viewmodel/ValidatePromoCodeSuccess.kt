package com.cymevo.retail.home.grocery.checkout.viewmodel

import android.util.Log

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingPromoCode

/**
 * On a valid promo, it logs, posts a success state, then applies the code together with the stored
 * basket info for the current store.
 */
internal suspend fun OnlineShoppingCheckoutViewModel.onPromoCodeValid(code: OnlineShoppingPromoCode) {
    Log.d("COUPON", "VALID")
    _promoCodeState.postValue(OnlineShoppingCheckoutViewModel.PromoCodeState.Success(code))
    setPromoCode(
        code,
        App.buyNGoDatabase.onlineBasketDao().getBasketInfo(storeId)
    )
}
