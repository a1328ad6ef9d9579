/*
 * Holds a client's beauty status, phone number, gender and preferred locale. Gson fills these
 * fields from the JSON keys in the annotations, and the object is passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same four-field
 * order, because a Parcel stores values by position and not by name.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName

data class ClientInfo(
    @SerializedName("statusBeauty")
    var statusBeauty: String?,
    @SerializedName("phoneNumber")
    var phoneNumber: String,
    @SerializedName("gender")
    var gender: String,
    @SerializedName("preferredLocale")
    var preferredLocale: String
) : Parcelable, Localizable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusBeauty)
        parcel.writeString(phoneNumber)
        parcel.writeString(gender)
        parcel.writeString(preferredLocale)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClientInfo> {
        override fun createFromParcel(parcel: Parcel): ClientInfo {
            // Only statusBeauty may be null here; the other three reads use !!, so a null string
            // in any of them throws NullPointerException.
            return ClientInfo(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ClientInfo?> {
            return arrayOfNulls(size)
        }
    }
}
