/*
 * Parcelable pair of a date and a slot, both optional and null by default.
 */
package com.cymevo.retail.home.beauty.model.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeSlot(
    val date: String? = null,
    val slot: String? = null
) : Parcelable
