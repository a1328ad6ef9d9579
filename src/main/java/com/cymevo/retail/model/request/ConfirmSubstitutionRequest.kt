/*
 * Parcelable item id with an optional barcode and fractional quantity, both null unless given.
 */
package com.cymevo.retail.model.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmSubstitutionRequest(
    val itemId: String,
    val barcode : Long? = null,
    val quantity: Double? = null,
) : Parcelable
