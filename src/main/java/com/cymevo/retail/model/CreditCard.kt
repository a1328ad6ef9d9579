/*
 * Models a saved payment card as nullable, Gson-mapped strings that can pass between Android
 * components.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelled as its three strings in constructor order; the companion is the CREATOR the parcel
 * readers name.
 */
data class CreditCard(
    val recurrenceId: String?,
    @SerializedName("CardNumber") val cardNumber: String?,
    @SerializedName("CardBrand") val cardBrand: String?
) : Parcelable {

    /**
     * The write order must match the three readString calls in createFromParcel; a null string is
     * written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recurrenceId)
        parcel.writeString(cardNumber)
        parcel.writeString(cardBrand)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard =
            CreditCard(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CreditCard?> = arrayOfNulls(size)
    }
}
