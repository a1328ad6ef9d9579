/*
 * Describes one store's delivery settings: delivery window, minimum order, skip rules, instant and
 * scheduled options with their fees, and time slots.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.network.deserializer.DeliveryAreaDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson parses this class through DeliveryAreaDeserializer, so the SerializedName mappings below,
 * such as accepting storeInfo or store, apply only if that deserializer uses them.
 */
@JsonAdapter(DeliveryAreaDeserializer::class)
data class OnlineShoppingDeliveryArea(
    @SerializedName(value = "storeInfo", alternate = ["store"])
    val store: OnlineShoppingStore,
    val openDeliveryTime:String? = null,
    val closeDeliveryTime:String? = null,
    val minOrderAmount:Double? = null,
    val skipTime:Int ?= 0,
    val skipSlot:Int ?= 0,
    val skipDay:Boolean = false,
    var instantDeliveryTime:String? = null,
    var instantDeliveryOption:Boolean = false,
    var instantDeliveryFee:Double? = null,
    var timeSlots:List<HashMap<String,String>>? = null,
    var sheduledDeliveryFee:Double? = null,
    var sheduledDeliveryOption:Boolean = false,
    var belowMinimumDeliveryFee:Double? = null,
    var constantDeliveryFee:Double? = null,
    val workingInstantDeliveryHours:List<InstantDeliveryHour>? = null,
    @SerializedName("skipDayCount") val skipDayCount: Int,
    @SerializedName("cutOffEnabled") val cutOffEnabled: Boolean
)
