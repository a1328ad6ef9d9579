/*
 * Carries one bookable time slot as a Parcelable: its time, a date string, whether it is available
 * and the amount saved on discounts. The LocalTime goes through Java serialization and is cast
 * back on read. The other three fields follow in write order.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalTime

data class BeautyTimeSlot(val slot: LocalTime, val date: String, val availability:Boolean, val savedOnDiscounts:Double) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(slot)
        parcel.writeString(date)
        parcel.writeInt(if (availability) 1 else 0)
        parcel.writeDouble(savedOnDiscounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeautyTimeSlot> {
            override fun createFromParcel(parcel: Parcel): BeautyTimeSlot {
                // The four reads must stay in the order writeToParcel used. Any non-zero int is
                // read back as true for availability.
                return BeautyTimeSlot(
                    parcel.readSerializable() as LocalTime,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<BeautyTimeSlot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
