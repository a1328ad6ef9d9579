package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class Epg3DsData(
        @c_2("orderID")
        var orderID: Long,
        @c_2("PaymentPage")
        var paymentPage: String?,
        @c_2("ReturnPath")
        var returnPath: String?,
        @c_2("TransactionID")
        var transactionID: String?,
        @c_2("code")
        var code: String,
        @c_2("epgUri")
        var epgUri: String,
        @c_2("message")
        var message: String
): Parcelable {
    /**
     * This writes one long followed by six strings, and createFromParcel reads them back in
     * exactly this order and type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderID)
        out.writeString(paymentPage)
        out.writeString(returnPath)
        out.writeString(transactionID)
        out.writeString(code)
        out.writeString(epgUri)
        out.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<Epg3DsData> {
        override fun createFromParcel(parcel: Parcel): Epg3DsData {
            // The first three strings may be null. The last three come from non-null properties,
            // so their !! fails only if the read order drifts.
            return Epg3DsData(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Epg3DsData?> {
            return arrayOfNulls(size)
        }
    }

}
