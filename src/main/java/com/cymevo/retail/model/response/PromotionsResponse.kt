/*
 * Holds promotion totals and the applied, potential and public coupon lists. Only publicCoupons is
 * non-nullable.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.PublicCoupons

data class PromotionsResponse(
	val grandTotal: Double?,
	val basketTotal: Double?,
	var totalWithAllDiscounts: Double?,
	val appliedPromos: List<Promotion>?,
	val potentialPromos: List<Promotion>?,
	val publicCoupons: List<PublicCoupons>
)
