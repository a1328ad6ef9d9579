/*
 * Models a promo code read from JSON (Gson names map "_id" and "__v") and passed between Android
 * components as a Parcelable. validatePromoCode checks it against a checkout in a fixed order. It
 * first checks for conditions, minimum basket value, basket total and discount amount, then
 * payment method, minimum basket and end date, and finally discount type. The first failure
 * returns an InvalidPromoCode with a message, and success returns a ValidPromoCode carrying the
 * BigDecimal discount, the parsed end date and the discount type.
 */
package com.cymevo.retail.model.response

import android.os.Parcelable
import com.cymevo.retail.database.dao.OnlineBasketDao
import com.cymevo.retail.home.grocery.checkout.viewmodel.PromoCodeDescription
import com.cymevo.retail.model.PromoCondition
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.utils.simpleParse
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class OnlineShoppingPromoCode(
    @SerializedName(value = "_id") var id: String? = null,
    @SerializedName(value = "__v") var v: Int? = null,
    val type: PromoType,
    val name: String?,
    val title: String?,
    val realizations: Int = 0,
    val startDate: String?,
    val endDate: String?,
    val priority: Int = 0,
    val status: String,
    val enabled: Boolean = true,
    val createdAt: String?,
    val updatedAt: String?,
    val conditions: PromoCondition?,
) : Parcelable

fun OnlineShoppingPromoCode.validatePromoCode(
    paymentName: PaymentMethods?,
    summary: OnlinePaymentSummary?,
    basket: OnlineBasketDao.BasketInfo?
): PromoCodeDescription {
    val invalidPromoCode = PromoCodeDescription.InvalidPromoCode(
        this,
        "Something Wrong With Promo Code"
    )
    if(conditions == null) {
        return invalidPromoCode
    }
    val conditions = conditions
    // The value is converted through its string form into a BigDecimal; a null value yields the
    // generic invalid result.
    val minimumBasketValue = conditions.minimumBasketValue.run {
        if(this == null) {
            null
        } else {
            return@run BigDecimal(this.toString())
        }
    } ?: return invalidPromoCode
    // The basket's sum takes precedence over the summary total; if both are null the code is
    // invalid.
    val basketTotal = basket?.sum ?: summary?.basketTotal ?: return invalidPromoCode
    val discountAmount = conditions.discountAmount.run {
        if(this == null) {
            null
        } else {
            return@run BigDecimal(this.toString())
        }
    } ?: return invalidPromoCode

    // A new card counts as online payment, so a code allowing ONLINE_PAYMENTS also accepts
    // NEW_CARD.
    val currentPaymentName = if(paymentName == PaymentMethods.NEW_CARD) PaymentMethods.ONLINE_PAYMENTS else paymentName
    // A null payment method list admits no payment method.
    val paymentValid = (conditions.paymentMethods ?: emptyList()).contains(currentPaymentName)
    if(!paymentValid) {
        return PromoCodeDescription.InvalidPromoCode(
            this,
            "Invalid payment method"
        )
    }

    // A total equal to the minimum passes, e.g. 20 against 20.
    if(basketTotal < minimumBasketValue) {
        return PromoCodeDescription.InvalidPromoCode(
            this,
            "MinBasket error"
        )
    }

    // A missing end date, or a null from simpleParse, gives the generic invalid result; the date
    // is only parsed here, not compared with the current time.
    val endDate = endDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: return invalidPromoCode

    val discountType = conditions.discountType ?: return invalidPromoCode
    return PromoCodeDescription.ValidPromoCode(
        this,
        discountAmount,
        endDate,
        discountType
    )
}
