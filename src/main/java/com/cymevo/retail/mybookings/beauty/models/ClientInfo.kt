package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName as c_2

data class ClientInfo(
    @c_2("statusBeauty")
    var statusBeauty: String?,
    @c_2("phoneNumber")
    var phoneNumber: String,
    @c_2("gender")
    var gender: String,
    @c_2("preferredLocale")
    var preferredLocale: String
) : Parcelable, Localizable {
    /**
     * Write order is the parcel format, so createFromParcel must read the fields in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusBeauty)
        parcel.writeString(phoneNumber)
        parcel.writeString(gender)
        parcel.writeString(preferredLocale)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClientInfo> {
        override fun createFromParcel(parcel: Parcel): ClientInfo {
            // Only statusBeauty may come back null. The !! on the rest holds as long as the read
            // order matches writeToParcel.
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
