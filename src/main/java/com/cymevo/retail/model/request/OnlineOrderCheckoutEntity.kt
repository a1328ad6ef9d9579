/*
 * Gathers an online order's checkout choices (store, payment type, delivery slot and address,
 * coupon and wallet use) in mutable fields, most of them nullable.
 */
package com.cymevo.retail.model.request

import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.utils.DayTimeSlot

data class OnlineOrderCheckoutEntity(
    var storeId: Int? = null,
    var userFirstName: String? = null,
    var paymentType: PaymentType? = null,
    var instantDeliveryOption: Boolean = false,
    var deliveryTimeSlot: DayTimeSlot? = null,
    var deliveryComments: String? = null,
    var orderId: Int? = null,
    var deliveryAddressComponents: DeliveryAddressComponents? = null,
    var deliveryAddress: String? = null,
    var couponCode: String? = null,
    var isTodayOrder: Boolean? = null,
    var useWallet: Boolean? = null,
    var instantDeliveryOptionSelected: Boolean = false
) {

    /**
     * True only when a payment type has been set. Any non-null value counts, whichever type it is.
     */
    fun isPaymentMethodCanBeRestore(): Boolean {
        return paymentType != null
    }

}
