/*
 * Carries one restaurant amenity (a name, an optional localized name, an id and whether it exists)
 * so Android can pass it between components as a Parcelable. writeToParcel and CREATOR must agree
 * on field order: name, the flag with its optional localized name, id, then the existence flag as
 * an int.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

data class RestaurantAmenities(
    @field:LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?,
    val _id: Long,
    val amenityExists: Boolean
) : Parcelable, Localizable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // A leading 0/1 marks whether nameLocalized follows
        if (nameLocalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }
        out.writeLong(_id)
        out.writeInt(if (amenityExists) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantAmenities> {
        override fun createFromParcel(parcel: Parcel): RestaurantAmenities {
            // Reads happen in argument order, matching the write order. The readInt flag decides
            // whether LocalizedString's creator consumes the next bytes, so any mismatch misaligns
            // the id and flag reads that follow.
            return RestaurantAmenities(
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    LocalizedString.CREATOR.createFromParcel(parcel)
                },
                parcel.readLong(), parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RestaurantAmenities?> {
            return arrayOfNulls(size)
        }
    }
}
