/*
 * Holds a restaurant order's checkout choices in one mutable record whose fields are all nullable
 * or defaulted, so it can be created empty and filled in step by step, with one derived flag for
 * whether a payment type has been set.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.utils.DayTimeSlot
import java.math.BigDecimal

/**
 * As a data class, its equals, hashCode and copy cover all sixteen constructor fields, so changing
 * any var changes its hash.
 */
data class RestaurantOrderCheckoutEntity(
  var restaurantId: Long? = null,
  var userFirstName: String? = null,
  var paymentType: PaymentMethods? = null,
  var instantDeliveryOption: Boolean = false,
  var deliveryTimeSlot: DayTimeSlot? = null,
  var deliveryComments: String? = null,
  var orderId: Int? = null,
  var deliveryAddressComponents: DeliveryAddressComponents? = null,
  var deliveryAddress: String? = null,
  var couponCode: String? = null,
  var isTodayOrder: Boolean? = null,
  var useWallet: Boolean? = null,
  var instantDeliveryOptionSelected: Boolean = false,
  var cartTotal: BigDecimal? = BigDecimal.ZERO,
  var tomorrowDeliveryTimeSlot: DayTimeSlot? = null,
  var restaurantStatus: String? = null,
) {
  /**
   * Recomputed on every read, so it turns true as soon as paymentType is assigned and false again
   * if it is reset to null.
   */
  val isPaymentMethodCanBeRestore: Boolean get() = paymentType != null
}
