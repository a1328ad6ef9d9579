/*
 * Holds an optional WorkDay for each weekday and parcels the days in a fixed order from Monday to
 * Sunday. Each day is written as an int flag: 1 followed by the WorkDay's own parcel data, or 0
 * alone for a missing day. The constructor reads the same flag and calls WorkDay.CREATOR only when
 * the flag is non-zero. Reading goes strictly by position, so the constructor arguments and the
 * writeToParcel blocks must stay in the same order.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

data class Schedule(
    val monday: WorkDay?,
    val tuesday: WorkDay?,
    val wednesday: WorkDay?,
    val thursday: WorkDay?,
    val friday: WorkDay?,
    val saturday: WorkDay?,
    val sunday: WorkDay?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the seven reads take the parcel in
     * Monday-to-Sunday order. Any non-zero flag, not only 1, counts as a present day.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf {
            it != 0
        }?.let {
            WorkDay.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf {
            it != 0
        }?.let {
            WorkDay.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf {
            it != 0
        }?.let {
            WorkDay.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf {
            it != 0
        }?.let {
            WorkDay.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf {
            it != 0
        }?.let {
            WorkDay.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf {
            it != 0
        }?.let {
            WorkDay.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf {
            it != 0
        }?.let {
            WorkDay.CREATOR.createFromParcel(parcel)
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, a present monday and a null tuesday write 1, then monday's fields, then 0, and
     * then wednesday's flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The elvis branch runs only when the day is null, because let returns the non-null Unit
        // from writeToParcel.
        monday?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        tuesday?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        wednesday?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        thursday?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        friday?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        saturday?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        sunday?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = object : Parcelable.Creator<Schedule> {
            override fun createFromParcel(parcel: Parcel): Schedule {
                return Schedule(parcel)
            }

            override fun newArray(size: Int): Array<Schedule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
