/*
 * Holds a weekly schedule of seven optional work days, one per weekday, and passes it through
 * Android parcels by hand. writeToParcel and CREATOR.createFromParcel share one format: for each
 * day from Monday to Sunday, an int of 0 or 1 marks whether the day is absent or present, and a
 * present day is followed by whatever BeautyWorkDay writes for itself. Both sides must keep the
 * same day order, or days shift and the reader falls out of step.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

data class BeautySchedule(
    val monday: BeautyWorkDay?,
    val tuesday: BeautyWorkDay?,
    val wednesday: BeautyWorkDay?,
    val thursday: BeautyWorkDay?,
    val friday: BeautyWorkDay?,
    val saturday: BeautyWorkDay?,
    val sunday: BeautyWorkDay?
): Parcelable {
    /**
     * Returns zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null day costs only its 0 marker. For example, a schedule that is open only on Monday
     * writes 1, then Monday's fields, then six zeros.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (monday == null) out.writeInt(0)
        else {
            out.writeInt(1)
            monday.writeToParcel(out, flags)
        }
        if (tuesday == null) out.writeInt(0)
        else {
            out.writeInt(1)
            tuesday.writeToParcel(out, flags)
        }
        if (wednesday == null) out.writeInt(0)
        else {
            out.writeInt(1)
            wednesday.writeToParcel(out, flags)
        }
        if (thursday == null) out.writeInt(0)
        else {
            out.writeInt(1)
            thursday.writeToParcel(out, flags)
        }
        if (friday == null) out.writeInt(0)
        else {
            out.writeInt(1)
            friday.writeToParcel(out, flags)
        }
        if (saturday == null) out.writeInt(0)
        else {
            out.writeInt(1)
            saturday.writeToParcel(out, flags)
        }
        if (sunday == null) out.writeInt(0)
        else {
            out.writeInt(1)
            sunday.writeToParcel(out, flags)
        }
    }
    companion object CREATOR: Parcelable.Creator<BeautySchedule> {
        /**
         * Kotlin evaluates these arguments left to right, so each marker that is read is directly
         * followed by that day's own fields, which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): BeautySchedule {
            return BeautySchedule(
                if (parcel.readInt() == 0) null
                else BeautyWorkDay.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else BeautyWorkDay.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else BeautyWorkDay.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else BeautyWorkDay.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else BeautyWorkDay.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else BeautyWorkDay.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else BeautyWorkDay.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BeautySchedule?> {
            return arrayOfNulls(size)
        }
    }

}
