package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.PromoType

/**
 * Removes only coupon-type stored promotions; other promo types stay stored.
 */
internal suspend fun deleteCouponPromos() {
    App.buyNGoDatabase.onlinePromotionsDao().deletePromoByType(
        PromoType.coupon
    )
}
