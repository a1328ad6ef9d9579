/*
 * Wraps a single quantity that Gson reads from the quantity key, and makes it Parcelable by
 * writing and reading that one int.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class bundleFromAllCart(

    @SerializedName("quantity")
    val quantity: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<bundleFromAllCart> {
        override fun createFromParcel(parcel: Parcel): bundleFromAllCart {
            // Reads back the only int that writeToParcel wrote, so both sides must stay one field
            // long.
            return bundleFromAllCart(parcel.readInt())
        }

        override fun newArray(size: Int): Array<bundleFromAllCart?> {
            return arrayOfNulls(size)
        }
    }
}
