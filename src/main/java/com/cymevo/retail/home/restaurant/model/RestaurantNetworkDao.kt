package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Schedule
import com.cymevo.retail.model.response.InstantDeliveryHour
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * Restaurant data as received from the network.
 */

data class RestaurantNetworkDao(
    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString,
    @SerializedName("restaurantId")
    val restaurantId: Long,
    @SerializedName("cuisines")
    val cuisines: List<RestaurantCuisines>,
    @SerializedName("freeText")
    val freeText: String,
    @LocalizedField(name = "freeText")
    @SerializedName("freeTextLocalized")
    val freeTextLocalized: LocalizedString,
    @SerializedName("isNew")
    val isNew: Boolean,
    @SerializedName("address")
    val address: String,
    @SerializedName("addressLocalized")
    val addressLocalized: LocalizedString,
    @SerializedName("amenities")
    val amenities: List<RestaurantAmenities> ,
    @SerializedName("status")
    val status: RestaurantStatus,
    @SerializedName("costForTwo")
    val costForTwo: Double,
    @SerializedName("imageUrls")
    val imageUrls: List<String>,
    @SerializedName("expressDeliveryTime")
    val expressDeliveryTime: Long,
    @SerializedName("restaurantMinOrderAmount")
    val restaurantMinOrderAmount: Double,
    @SerializedName("openDeliveryTime")
    val openDeliveryTime: String,
    @SerializedName("closeDeliveryTime")
    val closeDeliveryTime: String,
    @SerializedName("averageRating")
    val averageRating: Float,
    @SerializedName("location")
    val location: List<Double>,
    @SerializedName("deliveryAreaId")
    val deliveryAreaId: Int,
    @SerializedName("scheduledDeliveryFee")
    val scheduledDeliveryFee: Double,
    @SerializedName("belowMinimumDeliveryFee")
    val belowMinimumDeliveryFee: Double,
    @SerializedName("belowExpressDeliveryFee")
    val belowInstantDeliveryFee: Double,
    @SerializedName("constantDeliveryFee")
    val constantDeliveryFee: Double,
    @SerializedName("paymentMethods")
    val paymentMethod: List<String> = emptyList(),
    @SerializedName("dishTypes")
    val dishType:List<DishTypeEnum>,
    @SerializedName("galleryImageUrls")
    val galleryImageUrls: List<String>?,
    @SerializedName("skipTime") 
    val skipTime: Int?,
    @SerializedName("skipSlot")
    val skipSlot: Int?,
    @SerializedName("skipDay")
    val skipDay: Boolean?,
    @SerializedName("skipDayCount")
    val skipDayCount: Int?,
    @SerializedName("cutOffEnabled")
    val cutOffEnabled: Boolean?,
    @SerializedName("minOrderAmount")
    val minOrderAmount : Double?,
    @SerializedName("expressDeliveryFee")
    val expressDeliveryFee: Int?,
    @SerializedName("workingExpressDeliveryHours")
    val workingInstantDeliveryHours: List<InstantDeliveryHour>? = null,
    @SerializedName("expressDeliveryOption")
    val expressDeliveryOption: Boolean?,
    @SerializedName("schedule")
    val schedule: Schedule?,
    @SerializedName("logoUrl")
    val logoUrl: String
)
