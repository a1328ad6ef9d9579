/*
 * Holds one nullable Double for each star level from five to one, read by Gson from keys such as
 * "5 Star", and flattens them into an Android Parcel. Each level is written as an int presence
 * flag, followed by the double only when it is present. createFromParcel reads the levels back in
 * the same order, five down to one.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PercentageRatings(
    @SerializedName(value = "5 Star") val star5: Double? = 0.0,
    @SerializedName(value = "4 Star") val star4: Double? = 0.0,
    @SerializedName(value = "3 Star") val star3: Double? = 0.0,
    @SerializedName(value = "2 Star") val star2: Double? = 0.0,
    @SerializedName(value = "1 Star") val star1: Double? = 0.0
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 stands alone, and flag 1 comes before the value. For example, star5 = 42.5 writes
        // 1 then 42.5, while a null star5 writes only 0, so null stays distinct from 0.0.
        if (star5 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(star5)
        }
        if (star4 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(star4)
        }
        if (star3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(star3)
        }
        if (star2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(star2)
        }
        if (star1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(star1)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PercentageRatings> {
        /**
         * Kotlin evaluates arguments left to right, so each readInt/readDouble pair consumes the
         * star5-to-star1 entries in the order writeToParcel wrote them. Reordering either side
         * would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): PercentageRatings {
            return PercentageRatings(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PercentageRatings?> {
            return arrayOfNulls(size)
        }
    }
}
