/*
 * Carries a chain's numeric id, mapped by Gson from the JSON key "_id", and an optional name, and
 * makes it Parcelable by writing the id and then the name.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreChain(
    @field:SerializedName("_id")
    val id: Int,
    val name: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<StoreChain> {
        override fun createFromParcel(parcel: Parcel): StoreChain {
            // The reads must follow writeToParcel's order exactly, because a Parcel is consumed
            // one value at a time.
            return StoreChain(
                id = parcel.readInt(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StoreChain?> {
            return arrayOfNulls(size)
        }
    }
}
