/*
 * Holds a location's id, logo URL, name, optional localized name and optional image URLs as Gson
 * reads them from JSON, and flattens them into an Android Parcel. writeToParcel and
 * createFromParcel must keep the same field order: three strings, a presence flag with the
 * localized name, then the string list.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class LocationForCart (
    @SerializedName("_id") val _id: String,
    @SerializedName("logoUrl") val logoUrl: String,
    @LocalizedField(name = "name")
    @SerializedName("name") val name: String,
    @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
    @SerializedName("imageUrls") val imageUrls: List<String>?
): Parcelable, Localizable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(logoUrl)
        parcel.writeString(name)
        // An int flag of 0 or 1 tells the reader whether the LocalizedString's own fields follow,
        // since a null object writes nothing itself.
        if (nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameLocalized.writeToParcel(parcel, flags)
        }
        // writeStringList accepts null, and the matching createStringArrayList returns null for
        // it, so a missing image list stays null after the round trip.
        parcel.writeStringList(imageUrls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationForCart> {
        override fun createFromParcel(parcel: Parcel): LocationForCart {
            // Reads fields back in write order. The !! calls throw a NullPointerException if any
            // of the three strings comes back null.
            return LocationForCart(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<LocationForCart?> {
            return arrayOfNulls(size)
        }
    }
}
