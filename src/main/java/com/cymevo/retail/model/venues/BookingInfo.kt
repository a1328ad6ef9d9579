/*
 * Parcelable booking record parsed by Gson; only bookingId is renamed, from the JSON key "_id".
 */
package com.cymevo.retail.model.venues

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingInfo(
    @SerializedName("_id")
    val bookingId: Long,
    val recurrenceId: String?,
    val CardNumber: String?,
    val CardBrand: String?
) : Parcelable
