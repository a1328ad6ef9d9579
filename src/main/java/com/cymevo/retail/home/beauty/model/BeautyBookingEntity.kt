/*
 * Mutable holder for the details of a beauty booking: location and chain, time slot, customer
 * name, wallet, payment and coupon choices, delivery address, comments, recurrence, chosen staff
 * and cart total. Every field has a default, so the object can be built empty and filled in step
 * by step.
 */
package com.cymevo.retail.home.beauty.model

import com.cymevo.retail.home.beauty.model.request.TimeSlot
import com.cymevo.retail.model.DeliveryAddressComponents
import java.math.BigDecimal

/**
 * locationId starts at -1 rather than null, cartTotal starts at zero, and every other field starts
 * at null, so each field needs its own check for an unset value.
 */
data class BeautyBookingEntity(

        var locationId : Long = -1L,

        var chainId : Long? = null,

        var timeSlot: TimeSlot? = null, // this is for with time


        var userFirstName : String? = null,

        var redeemWallet : Boolean? = null,

        var useWallet : Boolean? = null,

        var swanExclusive : Boolean? = null,

        var paymentMethod : String? = null,

        var deliveryComments : String? = null,

        var orderId : Int? = null,

        var walletPointsToRedeem : Double? = null,

        var deliveryAddressComponents : DeliveryAddressComponents? = null,

        var deliveryAddress : String? = null,

        var couponCode : String? = null,

        var bookingComments : String? = null,

        var recurrenceId : String? = null,

        var selectedStaffId : String? = null,

        var cartTotal : BigDecimal? = BigDecimal.ZERO

)
