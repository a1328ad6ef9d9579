/*
 * Holds a start time and an end time as strings, which Gson fills from JSON keys of the same
 * names, and writes both to a Parcel as two strings.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName

data class Slot(

    @SerializedName("startTime")
    var startTime: String,

    @SerializedName("endTime")
    var endTime: String

) : Parcelable, Localizable {
    /**
     * Reads startTime and then endTime, matching writeToParcel's order. Reversing either side
     * would swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!){
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(startTime)
            writeString(endTime)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Slot> {
        override fun createFromParcel(parcel: Parcel) = Slot(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Slot?>(size)
    }
}
