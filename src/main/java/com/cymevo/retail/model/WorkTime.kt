/*
 * Holds a from/to pair of time strings and flattens it into a Parcel as two strings, which are
 * read back in the same order.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class WorkTime(val from: String?, val to: String?) : Parcelable {
    override fun describeContents()=0
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(from)
        out.writeString(to)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkTime> = object : Parcelable.Creator<WorkTime> {

            // readString can return null, which fits the nullable fields, so absent bounds survive
            // the round trip.
            override fun createFromParcel(`in`: Parcel) = WorkTime(
                `in`.readString(),
                `in`.readString()
            )

            override fun newArray(size: Int): Array<WorkTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
