/*
 * Promo area states: none, one described code, or a list; only PromoCode carries data.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

sealed class PromoCodeViewState {
    
    object NoPromoCode : PromoCodeViewState()
    
    data class PromoCode(val promoInfo: PromoCodeDescription) : PromoCodeViewState()
    
    object PromoCodeList : PromoCodeViewState()
    
}
