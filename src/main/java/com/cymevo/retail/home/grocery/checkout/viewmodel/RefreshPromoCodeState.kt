/*
 * Sets the promo code view state from promoList: null or empty gives NoPromoCode, otherwise
 * PromoCodeList.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun OnlineShoppingCheckoutViewModel.refreshPromoCodeState(scope: CoroutineScope) {
    if (promoList.value.isNullOrEmpty()) {
        _promoCode.value = PromoCodeViewState.NoPromoCode
    } else {
        _promoCode.value = PromoCodeViewState.PromoCodeList
    }
}
