/*
 * Holds an order ID and six strings that Gson reads from the JSON keys in the annotations, which
 * mix cases ("orderID" but "PaymentPage"), and the object is passed between components as a
 * Parcelable. writeToParcel and createFromParcel handle fields in the same order: the Long first,
 * then the strings.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Epg3DsData(
        @SerializedName("orderID")
        var orderID: Long,
        @SerializedName("PaymentPage")
        var paymentPage: String?,
        @SerializedName("ReturnPath")
        var returnPath: String?,
        @SerializedName("TransactionID")
        var transactionID: String?,
        @SerializedName("code")
        var code: String,
        @SerializedName("epgUri")
        var epgUri: String,
        @SerializedName("message")
        var message: String
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeLong here pairs with readLong as the first read in createFromParcel; reading it any
        // other way would misread every later field.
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
            // The first three strings may come back null, while code, epgUri and message use !!,
            // so a null in any of them throws NullPointerException.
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
