/*
 * Clears the promo-code list when loading promotions fails; the error is ignored.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.utils.ApiError

internal fun OnlineShoppingCheckoutViewModel.onPromoCodesFailed(error: ApiError) {
    _promoList.value = listOf()
}
