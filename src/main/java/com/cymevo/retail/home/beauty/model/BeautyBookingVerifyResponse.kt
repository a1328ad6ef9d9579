/*
 * Holds a booking verification reply: a message, a code and the booking, read by Gson from the
 * matching JSON keys. It is Parcelable so it can be passed through an Android Parcel.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.mybookings.beauty.models.BeautyBookingNetworkDao
import com.google.gson.annotations.SerializedName

data class BeautyBookingVerifyResponse(
    @SerializedName("message")
    var message: String,
    @SerializedName("code")
    var code: String,
    @SerializedName("booking")
    var booking: BeautyBookingNetworkDao
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(code)
        // The booking is written inline with its own writeToParcel, so no class name is stored and
        // the reader must call BeautyBookingNetworkDao.CREATOR directly.
        booking.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeautyBookingVerifyResponse> = object : Parcelable.Creator<BeautyBookingVerifyResponse> {
            override fun createFromParcel(parcel: Parcel): BeautyBookingVerifyResponse {
                return BeautyBookingVerifyResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    BeautyBookingNetworkDao.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BeautyBookingVerifyResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
