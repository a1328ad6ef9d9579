/*
 * Stores an optional latitude and longitude pair and writes it to, and reads it from, an Android
 * Parcel so that a null coordinate stays null.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class LatLng(
    val lat: Double? = null,
    val lng: Double? = null

): Parcelable {
    override fun describeContents(): Int {
         return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Each coordinate is a presence flag, 0 for null or 1 for a value, followed by the double
        // only when present.
        if (lat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lat)
        }

        if (lng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lng)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LatLng> = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel): LatLng {

                // Kotlin evaluates arguments left to right, so lat's flag and value are read
                // before lng's, matching the write order; a 0 flag consumes no double.
                return LatLng(if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() == 0) null else source.readDouble())
            }

            override fun newArray(size: Int) : Array<LatLng?> {
                return arrayOfNulls(size)
            }
        }
    }
}
