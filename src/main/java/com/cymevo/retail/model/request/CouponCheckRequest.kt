/*
 * Holds a coupon code, store id and payment method, all required and non-null.
 */
package com.cymevo.retail.model.request

import com.cymevo.retail.model.enums.PaymentMethods

data class CouponCheckRequest(
    val code:String, val storeId:Int, val paymentMethod: PaymentMethods
)
