package com.cymevo.retail.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from these constructor properties.
 */
@Parcelize
data class CreditCard(
    val recurrenceId: String?,
    @SerializedName("CardNumber") val cardNumber: String?,
    @SerializedName("CardBrand") val cardBrand: String?
) : Parcelable
