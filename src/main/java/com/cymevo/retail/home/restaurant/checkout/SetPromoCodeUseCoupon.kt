/*
 * Forwards the promo code string unchanged to the view model's setUseCouponCode.
 */
package com.cymevo.retail.home.restaurant.checkout

fun RestaurantCheckoutViewModel.setPromoCodeUseCoupon(promocode: String){
    setUseCouponCode(promocode)
}
