/*
 * Replaces the stored coupon promotion with the given promo, tagged with the current store's id.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.toOnlinePromotion

internal fun savePromoToDatabase(promoInfo: PromoCodeDescription, checkoutViewModel: OnlineShoppingCheckoutViewModel) {
    with(checkoutViewModel) {
        // Deleting first keeps the old coupon from remaining beside the new one.
        App.buyNGoDatabase.onlinePromotionsDao().deletePromoByType(PromoType.coupon)
        App.buyNGoDatabase.onlinePromotionsDao().addPromotions(promoInfo.promo.toOnlinePromotion(store.id))
    }
}
