/*
 * Wraps a restaurant promo response as either a valid code, carrying discount amount, discount
 * type and expiry date, or an invalid one with a reason text; both subclasses also expose the
 * response as promo.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.home.restaurant.model.RestaurantPromoResponse
import com.cymevo.retail.model.DiscountType
import java.math.BigDecimal
import java.util.Date

sealed class RestaurantPromoCodeDescription(val promo: RestaurantPromoResponse) {
    data class ValidPromoCode(val promoModel: RestaurantPromoResponse, val discountAmount: BigDecimal, val validUntil: Date, val discountType: DiscountType): RestaurantPromoCodeDescription(promoModel)
    /**
     * The reason defaults to an empty string when no explanation is given.
     */
    data class InvalidPromoCode(val promoModel: RestaurantPromoResponse, val reason: String = ""): RestaurantPromoCodeDescription(promoModel)
}
