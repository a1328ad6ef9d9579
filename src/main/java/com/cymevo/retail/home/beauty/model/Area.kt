/*
 * Area holds an id, a plain name and an optional localized name read from JSON through Gson keys,
 * and implements Localizable with the name field annotated as a localized field. It parcels id,
 * name, then the localized name behind a presence flag, and its creator reads them back in exactly
 * that order.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

data class Area constructor(@SerializedName("id") val id: Long, @LocalizedField(name = "name") @SerializedName("name")   val name: String, @SerializedName("nameLocalized") val nameLocalized: LocalizedString? = null): Localizable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // Flag 0 marks a missing localized name, 1 a present one
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameLocalized.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Area> {
        override fun createFromParcel(parcel: Parcel): Area {
            // The name is read with a non-null assertion because writeToParcel writes the non-null
            // name property; a null string in that slot would throw here.
            return Area(
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Area?> {
            return arrayOfNulls(size)
        }
    }
}
