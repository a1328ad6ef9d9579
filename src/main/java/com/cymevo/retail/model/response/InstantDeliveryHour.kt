/*
 * Holds a delivery time window as two strings and copies it into an Android Parcel and back.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable

data class InstantDeliveryHour(
    val timeFrom: String,
    val timeTo: String
) : Parcelable {

    /**
     * Writes timeFrom and then timeTo; createFromParcel reads them in the same order, so changing
     * either side swaps the window.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(timeFrom)
        out.writeString(timeTo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstantDeliveryHour> {
        override fun createFromParcel(parcel: Parcel): InstantDeliveryHour {
            // The non-null assertions throw if either string was written as null.
            return InstantDeliveryHour(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InstantDeliveryHour?> {
            return arrayOfNulls(size)
        }
    }
}
