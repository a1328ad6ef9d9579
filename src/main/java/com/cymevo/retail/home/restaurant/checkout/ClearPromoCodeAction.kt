/*
 * Resets the checkout promo code state to NoPromoCode by assigning the value directly.
 */
package com.cymevo.retail.home.restaurant.checkout

internal class ClearPromoCodeAction(private val viewModel: RestaurantCheckoutViewModel) {

    suspend operator fun invoke() {
        viewModel._promoCode.value = RestaurantPromoCodeViewState.NoPromoCode
    }
}
