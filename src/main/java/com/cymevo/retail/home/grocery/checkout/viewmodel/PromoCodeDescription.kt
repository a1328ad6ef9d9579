/*
 * Describes a checked promo code as valid, with its discount amount, expiry and discount type, or
 * as invalid with a reason; both variants pass their model up as promo.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.response.OnlineShoppingPromoCode

import java.math.BigDecimal
import java.util.Date

sealed class PromoCodeDescription(val promo: OnlineShoppingPromoCode) {
    
    data class ValidPromoCode(
        val promoModel: OnlineShoppingPromoCode,
        val discountAmount: BigDecimal,
        val validUntil: Date,
        val discountType: DiscountType
    ) : PromoCodeDescription(promoModel)
    
    /**
     * The reason defaults to empty when none is supplied.
     */
    data class InvalidPromoCode(
        val promoModel: OnlineShoppingPromoCode,
        val reason: String = ""
    ) : PromoCodeDescription(promoModel)
    
}
