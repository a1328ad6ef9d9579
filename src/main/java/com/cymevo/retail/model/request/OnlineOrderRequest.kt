/*
 * Mutable Parcelable data class that holds the inputs of an online order, such as payment,
 * delivery address, location, time slot or instant option, coupon, wallet, card and store. Every
 * property has a default, so an empty request can be built and filled in step by step. Nothing
 * here ties the two instant-delivery flags together.
 */
package com.cymevo.retail.model.request

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.LatLng
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.utils.DayTimeSlot
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading from the constructor properties, so any new
 * property must be a type a Parcel supports.
 */
@Parcelize
data class OnlineOrderRequest(
    var paymentMethod: PaymentMethods? = null,
    var recurrenceId: String? = null,
    var deliveryAddress: String? = null,
    var deliveryAddressComponents: DeliveryAddressComponents? = null,
    var instantDeliveryOption: Boolean = false,
    var deliveryTimeSlot: DayTimeSlot? = null,
    var deliveryComments: String? = null,
    var location: LatLng? = null,
    var couponCode: String? = null,
    var gmt: String? = null,
    var walletPointsToRedeem: Int = 0,
    var card: CreditCard? = null,
    var storeId: Int? = null,
    var ageConfirmed: Boolean = false,
    var storeDeliveryAreaId : Int?= null,
    var redeemWallet : Boolean = false,
    var instantDeliveryOptionSelected : Boolean = false
) : Parcelable
