/*
 * Picks the list state when any promo codes are loaded; a null or empty list gives NoPromoCode.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

internal suspend fun OnlineShoppingCheckoutViewModel.updatePromoCodeViewState() {
    if (_promoList.value?.isNotEmpty() == true) {
        _promoCode.value = PromoCodeViewState.PromoCodeList
    } else {
        _promoCode.value = PromoCodeViewState.NoPromoCode
    }
}
