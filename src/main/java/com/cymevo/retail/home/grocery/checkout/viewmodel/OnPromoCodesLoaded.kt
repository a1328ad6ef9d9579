/*
 * Shows the public coupons as a promo-code list when any arrive. Otherwise it only empties the
 * list and leaves the promo-code view state unchanged.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.response.PromotionsResponse

internal fun OnlineShoppingCheckoutViewModel.onPromoCodesLoaded(response: PromotionsResponse) {
    if(response.publicCoupons.isNotEmpty()){
        _promoList.value = response.publicCoupons
        _promoCode.value = PromoCodeViewState.PromoCodeList
    }else{
        _promoList.value = listOf()
    }
}
