/*
 * Holds an order id plus a latitude and longitude, parcelled as one long followed by two doubles.
 */
package com.cymevo.retail.model.request

import android.os.Parcel
import android.os.Parcelable

data class ReorderRequest(
        val orderId: Long,
        val lat: Double,
        val long: Double

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReorderRequest> {
        override fun createFromParcel(parcel: Parcel): ReorderRequest {
            // The two doubles are read in write order, lat first; reordering either side would
            // silently swap the coordinates.
            return ReorderRequest(
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ReorderRequest?> {
            return arrayOfNulls(size)
        }
    }

}
