/*
 * Wraps an optional BeautyBooking with a header flag and a date string so the group can be passed
 * between Android components as a Parcel.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable

data class RepeatBeautyBooking(
    val beautyBooking: BeautyBooking?,
    var isHeader: Boolean = false,
    var date: String = ""
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. A leading 0 means no booking
     * was written, so the booking's own fields are skipped.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BeautyBooking.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (beautyBooking == null) out.writeInt(0) else {
            out.writeInt(1)
            beautyBooking.writeToParcel(out, flags)
        }
        // The flag travels as 1 or 0, which the constructor turns back into a Boolean by comparing
        // the int with 0.
        out.writeInt(if (isHeader) 1 else 0)
        out.writeString(date)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RepeatBeautyBooking> {
        override fun createFromParcel(parcel: Parcel) = RepeatBeautyBooking(parcel)

        override fun newArray(size: Int) = arrayOfNulls<RepeatBeautyBooking?>(size)
    }
}
