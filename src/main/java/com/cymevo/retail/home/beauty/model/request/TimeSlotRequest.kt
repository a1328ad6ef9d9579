/*
 * Parcelable request carrying a booking id, a date and a nullable polygon id.
 */
package com.cymevo.retail.home.beauty.model.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeSlotRequest(
    val bookingId: Long,
    val date: String,
    val polygonId: String?
) : Parcelable
