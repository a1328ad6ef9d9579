/*
 * Holds a type string and a list of coordinates. They are parcelled as the type, then a count,
 * then each double.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class Location(
    val type: String?,
    val coordinates: List<Double>,
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The count goes first so createFromParcel knows how many doubles follow. For [1.5, 2.5]
        // the parcel holds 2, 1.5, 2.5.
        parcel.writeInt(coordinates.size)
        coordinates.forEach {
            parcel.writeDouble(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readString(),
                ArrayList<Double>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readDouble())
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
