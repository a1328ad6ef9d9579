/*
 * Holds a time slot as Gson reads it from the server, with the time still as text, and can also be
 * parcelled. toBeautyTimeSlot turns it into the typed BeautyTimeSlot.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection rather than through Kotlin null checks. A slot or date
 * missing from the JSON can therefore leave these non-null Strings holding null.
 */
data class BeautyTimeSlotNetWorkDao(@SerializedName("slot") val slot: String,
                          @SerializedName(value="date") val date: String,
                          @SerializedName(value="availability") val availability: Boolean,
                          @SerializedName(value="savedOnDiscounts") val savedOnDiscounts: Double) : Parcelable {

    /**
     * Writes the four fields in constructor order, with the boolean as 1 or 0. createFromParcel
     * reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slot)
        parcel.writeString(date)
        parcel.writeInt(if (availability) 1 else 0)
        parcel.writeDouble(savedOnDiscounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeautyTimeSlotNetWorkDao> {
            override fun createFromParcel(parcel: Parcel): BeautyTimeSlotNetWorkDao {
                return BeautyTimeSlotNetWorkDao(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<BeautyTimeSlotNetWorkDao?> {
                return arrayOfNulls(size)
            }
        }
    }
}
