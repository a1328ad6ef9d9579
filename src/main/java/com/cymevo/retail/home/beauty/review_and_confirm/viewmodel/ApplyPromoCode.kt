/*
 * Applies a promo code by passing it unchanged to setUseCouponCode.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

suspend private fun ReviewAndConfirmViewModel.applyPromoCode(promocode: String) {
    setUseCouponCode(promocode)
}
