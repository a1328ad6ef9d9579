/*
 * Groups a client record read from JSON: id from "_id", nullable check-in chain, store and
 * delivery area, and order counters defaulting to zero.
 */
package com.cymevo.retail.model.response

import com.google.gson.annotations.SerializedName

object OnlineShoppingUser {
    data class ClientInfo(
        @SerializedName("_id")
        val id: String,
        val checkinChain: Int?,
        val checkinStore: Int?,
        val checkinStoreDeliveryArea: Int?,
        val ordersCounter: Int = 0,
        val ordersCounterOnline: Int = 0,
    )
}
