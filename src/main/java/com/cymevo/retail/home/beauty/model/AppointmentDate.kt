/*
 * Pairs a LocalDate with a mutable availability flag, and parcels them as a serialized date
 * followed by an int, 1 for available and 0 otherwise.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDate

data class AppointmentDate(val date: LocalDate, var availability: Boolean) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeInt(if (availability) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentDate> {
        override fun createFromParcel(parcel: Parcel): AppointmentDate {
            // readSerializable returns an untyped object, so the cast relies on the first slot
            // holding the LocalDate that writeToParcel wrote.
            return AppointmentDate(
                parcel.readSerializable() as LocalDate,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppointmentDate?> {
            return arrayOfNulls(size)
        }
    }
}
