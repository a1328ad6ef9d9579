/*
 * Holds a replacement order's store, delivery timing and items as an immutable value that can be
 * passed between Android components.
 */
package com.cymevo.retail.model.firebase_models

import android.os.Parcelable
import com.cymevo.retail.utils.DayTimeSlot
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for reflective
 * mappers.
 */
@Parcelize
data class ReplacementOrderResponse(
    val orderId: Int = -3,
    val store: ReplacementOrderStoreInfo = ReplacementOrderStoreInfo(),
    val deliveryTimeSlot: DayTimeSlot? = null,
    val instantDeliveryOption: Boolean = false,
    val scheduledDeliveryDate: String? = null,
    val instantDeliveryDate: String? = null,
    val items: List<OrderItemResponse> = listOf()
) : Parcelable
