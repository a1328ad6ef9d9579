package com.cymevo.retail.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from these constructor properties.
 */
@Parcelize
data class CreditCard(
    val recurrenceId: String?,
    val CardNumber: String?,
    val CardBrand: String?
) : Parcelable
