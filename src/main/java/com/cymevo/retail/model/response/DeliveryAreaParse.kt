/*
 * Holds a delivery-area payload read with Gson, where the store may arrive under either the
 * "storeInfo" or the "store" key, and copies it into an OnlineShoppingDeliveryArea.
 */
package com.cymevo.retail.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DeliveryAreaParse(
    @SerializedName(value = "storeInfo", alternate = ["store"])
    val store: OnlineShoppingStore,
    val openDeliveryTime: String? = null,
    val closeDeliveryTime: String? = null,
    val minOrderAmount: Double? = null,
    val skipTime: Int? = 0,
    val skipSlot: Int? = 0,
    val skipDay: Boolean = false,
    var instantDeliveryTime: String? = null,
    var instantDeliveryOption: Boolean = false,
    var instantDeliveryFee: Double? = null,
    var sheduledDeliveryFee: Double? = null,
    var sheduledDeliveryOption: Boolean = false,
    var belowMinimumDeliveryFee: Double? = null,
    var constantDeliveryFee: Double? = null,
    val workingInstantDeliveryHours: List<InstantDeliveryHour>? = null,
    @SerializedName("skipDayCount")
    val skipDayCount: Int,
    @SerializedName("cutOffEnabled")
    val cutOffEnabled: Boolean
): Serializable {



    /**
     * Passes the fields by position, so their order must match the target constructor.
     * Neighbouring values of the same type, such as the Double? fees, would swap silently if
     * reordered. The eleventh argument is always an empty list and is not taken from this payload.
     */
    fun toOnlineShoppingDeliveryArea(): OnlineShoppingDeliveryArea {
        return OnlineShoppingDeliveryArea(store, openDeliveryTime, closeDeliveryTime,minOrderAmount, skipTime,
            skipSlot, skipDay,instantDeliveryTime, instantDeliveryOption, instantDeliveryFee,
            emptyList(), sheduledDeliveryFee, sheduledDeliveryOption, belowMinimumDeliveryFee, constantDeliveryFee,
            workingInstantDeliveryHours,skipDayCount, cutOffEnabled)
    }

}
