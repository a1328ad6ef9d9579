/*
 * Holds a status, an id, an optional Item and a bundle flag. Gson fills it from JSON using the
 * SerializedName keys, and a hand-written Parcelable form writes and reads the fields in mirrored
 * order.
 */
package com.cymevo.retail.mybookings.beauty.models

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.utils.Localizable

import com.google.gson.annotations.SerializedName

data class Appointments(
    @field:SerializedName("status")
    var status: String,
    @field:SerializedName("_id")
    var Id: String,
    @field:SerializedName("item")
    var item: Item?,
    @field:SerializedName("isBundle")
    var isBundle: Boolean
):Parcelable,Localizable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(Id)
        // The Item is written inline after a 0/1 presence marker. The reader checks that marker
        // before calling Item.CREATOR, so the marker and the Item's own layout must stay paired.
        if (item == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            item!!.writeToParcel(parcel, flags)
        }
        // The Boolean travels as an int with 1 for true. On read, any non-zero int becomes true.
        parcel.writeInt(if (isBundle) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Appointments> {
        override fun createFromParcel(parcel: Parcel): Appointments {
            return Appointments(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Appointments?> {
            return arrayOfNulls(size)
        }
    }
}
