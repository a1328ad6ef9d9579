/*
 * Holds one month's spend and discount totals from JSON, plus four unannotated fields: an active
 * flag, an animate flag and current and previous percent, and it can be passed through a Parcel.
 * Only year and month are nullable and get a presence flag. The doubles and floats are written raw
 * and the booleans as 1 or 0. createFromParcel reads everything back in the same order.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExpensesModel(
    @Expose
    @SerializedName("year")
    var year: Int?,
    @Expose
    @SerializedName("month")
    var month: Int?,
    @Expose
    @SerializedName("totalValue")
    val spend: Double = 0.0,
    @Expose
    @SerializedName("discounts")
    val discounts: Double = 0.0,
    var isActive: Boolean = true,
    var isAnimate: Boolean = false,
    var percent: Float = 0f,
    var percentOld: Float = 0f
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ExpensesModel> {
        /**
         * year and month each read a flag int first, and a second int only when the flag is
         * nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = ExpensesModel(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readFloat(),
            parcel.readFloat()
        )

        override fun newArray(size: Int): Array<ExpensesModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (year == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(year!!)
        }

        if (month == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(month!!)
        }

        dest.writeDouble(spend)
        dest.writeDouble(discounts)
        // Booleans are stored as ints, and createFromParcel treats any nonzero value as true.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (isAnimate) 1 else 0)
        dest.writeFloat(percent)
        dest.writeFloat(percentOld)
    }
}
