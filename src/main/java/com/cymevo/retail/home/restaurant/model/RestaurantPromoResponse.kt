package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.home.restaurant.checkout.RestaurantPromoCodeDescription
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.Error
import com.cymevo.retail.utils.simpleParse
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RestaurantPromoResponse(
    @SerializedName("couponPromo")
    val couponPromo: CouponPromo,
    @SerializedName("error")
    val error: Error?
)

/**
 * Checks if the promo code entered by the user is valid based on the following parameters
 *
 *  1. The promo conditions allow the [methods] passed as an argument
 *      ([PaymentMethods.NEW_CARD] is checked as [PaymentMethods.ONLINE_PAYMENTS]).
 *
 *  1. The [orderTotal] passed as an argument is not below the
 *  minimum cart value.
 *
 *  1. The promo code end date can be parsed.
 *  1. The discount amount and discount type are not null.
 *
 **/
fun RestaurantPromoResponse.validatePromoCode(
    methods: PaymentMethods?,
    orderTotal: BigDecimal?
): RestaurantPromoCodeDescription {
    /**
     * A single generic failure is returned for any missing field.
     */
    val failure = RestaurantPromoCodeDescription.
    InvalidPromoCode(this, "Something Wrong With Promo Code")

    return (couponPromo ?: return failure)
        .conditions
        ?.run {
            val min     = minimumCartValue?.let { BigDecimal(it.toString())}     ?: return failure
            val total   = orderTotal                                    ?: return failure
            val discountAmount     = discountAmount?.let { BigDecimal(it.toString())}       ?: return failure
            // NEW_CARD is checked as ONLINE_PAYMENTS. A null paymentMethods list rejects every
            // method.
            if(!(paymentMethods ?: arrayListOf()).contains(
                    when(methods == PaymentMethods.NEW_CARD){
                        true -> PaymentMethods.ONLINE_PAYMENTS
                        else -> methods
                    }
                )) {
                return RestaurantPromoCodeDescription.
                InvalidPromoCode(this@validatePromoCode, "Invalid payment method")
            }
            // BigDecimal `<` uses compareTo, so scale is ignored: 10.0 equals 10.00. A total equal
            // to the minimum passes.
            if(total < min) return RestaurantPromoCodeDescription.InvalidPromoCode(this@validatePromoCode, "MinBasket error")

            // Payment method and minimum basket get their own messages and are checked before date
            // and type. The end date must match this pattern with a literal Z.
            val date = this@validatePromoCode.couponPromo.endDate?.let { it.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: return failure
            val type = couponPromo.conditions?.discountType ?: return failure
            RestaurantPromoCodeDescription.ValidPromoCode(this@validatePromoCode, discountAmount,date, type)
        } ?: return failure

}
