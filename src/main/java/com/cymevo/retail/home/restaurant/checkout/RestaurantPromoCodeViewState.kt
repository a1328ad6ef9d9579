/*
 * Promo code view state: either no code, or one carrying its valid or invalid description.
 */
package com.cymevo.retail.home.restaurant.checkout

sealed class RestaurantPromoCodeViewState {
    object NoPromoCode: RestaurantPromoCodeViewState()
    data class PromoCode(val promoInfo: RestaurantPromoCodeDescription): RestaurantPromoCodeViewState()
}
