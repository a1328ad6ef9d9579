/*
 * Holds a label name and nullable start and end date strings, and flattens them into a Parcel as
 * three strings in the order name, startDate, endDate.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class StoreLabel(
        val name: String? ,
        val startDate: String?,
        val endDate: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(startDate)
        out.writeString(endDate)
    }

    companion object CREATOR : Parcelable.Creator<StoreLabel> {
        override fun createFromParcel(parcel: Parcel): StoreLabel {
            // Reads the three strings back in the order writeToParcel wrote them; swapping any two
            // reads would silently swap the fields.
            return StoreLabel(
                    name = parcel.readString(),
                    startDate = parcel.readString(),
                    endDate = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StoreLabel?> {
            return arrayOfNulls(size)
        }
    }
}
