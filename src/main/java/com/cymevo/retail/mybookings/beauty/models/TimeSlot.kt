/*
 * Pairs a date string with a threetenbp LocalTime and writes both to a Parcel. The time is sent
 * through Java serialization, since Parcel has no LocalTime writer.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalTime

data class TimeSlot(

    @SerializedName("date")
    var date: String,

    @SerializedName("slot")
    var slot: LocalTime
) : Parcelable, Localizable {
    /**
     * Reads the date first and then casts the serialized object back to LocalTime. Any other
     * stored type would throw ClassCastException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as LocalTime) {
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(date)
            writeSerializable(slot)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TimeSlot> {
        override fun createFromParcel(parcel: Parcel) = TimeSlot(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TimeSlot?>(size)
    }
}
