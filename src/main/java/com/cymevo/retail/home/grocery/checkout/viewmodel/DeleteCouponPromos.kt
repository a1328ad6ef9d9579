/*
 * Removes every stored online promotion of the coupon type from the local database.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.PromoType

    internal fun deleteCouponPromos() {
        App.buyNGoDatabase.onlinePromotionsDao().deletePromoByType(PromoType.coupon)
    }
