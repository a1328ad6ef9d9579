/*
 * Wraps a coupon promo and an optional error from a response and checks whether the promo fits a
 * booking. validatePromoCode tests its inputs in a fixed order and returns InvalidPromoCode with a
 * reason at the first failure, or ValidPromoCode with the discount, parsed end date and type.
 */
package com.cymevo.retail.home.beauty.model

import com.cymevo.retail.home.beauty.review_and_confirm.viewmodel.ReviewAndConfirmViewModel.BeautyPromoCodeDescription
import com.cymevo.retail.model.response.Error
import com.cymevo.retail.utils.simpleParse

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

class BeautyPublicPromosResponse(
    @SerializedName("couponPromo")
    val couponPromo: BeautyPublicPromos,
    @SerializedName("error")
    val error: Error?,
) {
    fun validatePromoCode(
        selectedPayment: BeautyPaymentMethods?,
        basketValue: BigDecimal?,
    ): BeautyPromoCodeDescription {
        val invalidPromoCode = BeautyPromoCodeDescription.InvalidPromoCode(
            couponPromo,
            "Something Wrong With Promo Code",
        )
        // A missing conditions object, minimum booking value, basket value or discount amount each
        // ends in the generic invalid result.
        val conditions = couponPromo?.conditions ?: return invalidPromoCode
        val promoCode =
            conditions.minimumBookingValue?.let { BigDecimal(it.toString()) }
                ?: return invalidPromoCode
        basketValue ?: return invalidPromoCode
        // Converting through toString keeps the Double's shortest decimal form, so 10.1 becomes
        // BigDecimal 10.1 rather than a long binary expansion.
        val discount = couponPromo.discountAmount?.let { BigDecimal(it.toString()) }
            ?: return invalidPromoCode

        // a new card is paid online
        val validPaymentMethod = (
            conditions.paymentMethods
                ?: emptyList()
            ).contains(
            if (selectedPayment == BeautyPaymentMethods.NEW_CARD) {
                // A NEW_CARD choice is checked as online-payments, while any other choice is
                // checked by its own method string.
                BeautyPaymentMethods.online_payments.method
            } else {
                selectedPayment?.method
            }
        )
        if (!validPaymentMethod) {
            return BeautyPromoCodeDescription.InvalidPromoCode(
                couponPromo,
                "Invalid payment method",
            )
        }
        // A basket equal to the minimum passes; with a minimum of 50, a basket of 49.99 fails.
        if (basketValue < promoCode) {
            return BeautyPromoCodeDescription.InvalidPromoCode(couponPromo, "MinBasket error")
        }
        // A missing end date or discount type gives the generic invalid result, and the end date
        // is not compared with the current time here.
        val endDate = couponPromo.endDate?.let {
            it.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } ?: return invalidPromoCode
        val discountType = couponPromo.discountType
            ?: return invalidPromoCode
        return BeautyPromoCodeDescription.ValidPromoCode(
            couponPromo,
            discount,
            endDate,
            discountType,
        )
    }
}
