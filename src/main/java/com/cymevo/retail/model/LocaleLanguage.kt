/*
 * Holds an English and an Arabic string that Gson reads from the "en" and "ar" keys. Both strings
 * are written to a parcel in a fixed order, and createFromParcel reads them back in that order.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocaleLanguage(
    @SerializedName("en") val english: String,
    @SerializedName("ar") val arabic: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(english)
        parcel.writeString(arabic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocaleLanguage> {
        override fun createFromParcel(parcel: Parcel): LocaleLanguage {
            // Reads the fields in the order writeToParcel wrote them. The !! throws if either slot
            // held null.
            return LocaleLanguage(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocaleLanguage?> {
            return arrayOfNulls(size)
        }
    }
}
