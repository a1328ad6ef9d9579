/*
 * Holds a day's working period and off-hours period and moves them through an Android Parcel.
 * writeToParcel writes a presence flag before each nested WorkTime, and CREATOR reads a flag and
 * then the value in that same order, so both sides must stay in step.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class WorkDay(
        val workTime: WorkTime?,
        val offTime: WorkTime?
) : Parcelable {

    override fun describeContents()=0
    override fun writeToParcel(out: Parcel, flags: Int) {

        // Each value is preceded by a flag: 0 for null, 1 for present
        if (workTime==null) out.writeInt(0) else {
            out.writeInt(1)
            workTime.writeToParcel(out, flags)
        }

        if (offTime==null) out.writeInt(0) else {
            out.writeInt(1)
            offTime.writeToParcel(out, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkDay> = object : Parcelable.Creator<WorkDay> {

            // Reading workTime first relies on Kotlin evaluating constructor arguments left to
            // right, which matches the write order.
            override fun createFromParcel(`in`: Parcel) = WorkDay(
                            if (`in`.readInt()==0) null else WorkTime.CREATOR.createFromParcel(`in`),
                            if (`in`.readInt()==0) null else WorkTime.CREATOR.createFromParcel(`in`)
            )

            override fun newArray(size: Int): Array<WorkDay?> {
                return arrayOfNulls(size)
            }

        }
    }
}
