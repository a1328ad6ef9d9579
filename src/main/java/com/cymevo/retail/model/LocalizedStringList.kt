/*
 * Holds an optional list of Arabic strings that Gson reads from "ar" or "AR". It is parcelled as
 * one string list.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocalizedStringList(
    @SerializedName(value = "ar", alternate = ["AR"]) val ar: List<String>?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(ar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalizedStringList> {
        override fun createFromParcel(parcel: Parcel): LocalizedStringList {
            // createStringArrayList reads back what writeStringList wrote, and returns null for a
            // null list.
            return LocalizedStringList(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<LocalizedStringList?> {
            return arrayOfNulls(size)
        }
    }
}
