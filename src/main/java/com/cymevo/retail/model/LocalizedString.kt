/*
 * Holds one optional Arabic string, which Gson accepts under "ar" or "AR". It is parcelled as a
 * single nullable string.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocalizedString(
    @SerializedName(value = "ar", alternate = ["AR"]) val ar: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalizedString> {
        override fun createFromParcel(parcel: Parcel): LocalizedString {
            // A null written by writeToParcel reads back as null, so ar keeps its nullability
            // across the parcel.
            return LocalizedString(parcel.readString())
        }

        override fun newArray(size: Int): Array<LocalizedString?> {
            return arrayOfNulls(size)
        }
    }
}
