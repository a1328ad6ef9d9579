/*
 * Holds an identifier that Gson reads from the "_id" key, plus a name, and writes both to a Parcel
 * as two strings in that order.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName

data class Staff(

    @SerializedName("_id")
    var Id: String,

    @SerializedName("name")
    var name: String

) : Parcelable, Localizable {
    /**
     * Reads Id before name, the order writeToParcel uses. The !! makes a missing string throw
     * rather than yield null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!){
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(Id)
            writeString(name)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Staff> {
        override fun createFromParcel(parcel: Parcel) = Staff(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Staff?>(size)
    }
}
