/*
 * Carries an optional start and end time and makes it Parcelable: writeToParcel writes startTime
 * then endTime, and CREATOR reads them back in that same order.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

data class BeautyWorktime(
    val startTime : String?,
    val endTime : String?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BeautyWorktime> {
            override fun createFromParcel(parcel: Parcel): BeautyWorktime {
                // Arguments evaluate left to right, so the first read fills startTime.
                return BeautyWorktime(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<BeautyWorktime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
