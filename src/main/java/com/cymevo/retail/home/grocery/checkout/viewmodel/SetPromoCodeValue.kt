/*
 * Shows a described promo by replacing the view model's promo state.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

internal suspend fun OnlineShoppingCheckoutViewModel.setPromoCodeValue(promoInfo: PromoCodeDescription) {
    _promoCode.value = PromoCodeViewState.PromoCode(promoInfo)
}
