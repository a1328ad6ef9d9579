/*
 * Address groups an optional city, area and country read from JSON through Gson keys, and flattens
 * them into an Android Parcel and back. Writing and reading visit the three parts in the same
 * order, each behind an int presence flag, so changing the order on one side alone makes later
 * values read from the wrong position.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("city") val city: City?,
    @SerializedName("area") val area: Area?,
    @SerializedName("country") val country: Country?
):Parcelable {

    // Each nullable value is preceded by a flag: 0 for null, 1 when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        if (area == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            area.writeToParcel(parcel, flags)
        }
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Each readInt consumes the flag written before the next part, so the arguments are
            // read in order: city, area, then country. A nonzero flag hands the parcel to that
            // type's creator.
            return Address(
                if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Area.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Country.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
