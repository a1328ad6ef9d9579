/*
 * Holds one day's opening and closing times as optional strings and parcels them as two strings in
 * that order. Either time may be null, and BeautyWorkDayKt treats a null or empty time as a closed
 * day.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

data class BeautyWorkDay(val startTime: String?, val endTime: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeautyWorkDay> {
            override fun createFromParcel(parcel: Parcel): BeautyWorkDay {
                return BeautyWorkDay(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BeautyWorkDay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
