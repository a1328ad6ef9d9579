/*
 * Holds the parts of a delivery address, together with its address types and location type, so
 * they can be passed between Android components. writeToParcel and createFromParcel walk the ten
 * fields in the same order. The address types go through the parcel's string-list methods, and the
 * reader rebuilds them as an ArrayList.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable with a default, so an empty instance is valid. Parcelled in constructor
 * order; the companion is the CREATOR the parcel readers name.
 */
data class DeliveryAddressComponents(
    var name: String? = null,
    var apartmentNumber: String? = null,
    var country: String? = null,
    var locality: String? = null,
    var sublocality: String? = null,
    var building: String? = null,
    var street: String? = null,
    var streetNumber: String? = null,
    var addressTypes: List<String>? = null,
    var locationType: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(apartmentNumber)
        parcel.writeString(country)
        parcel.writeString(locality)
        parcel.writeString(sublocality)
        parcel.writeString(building)
        parcel.writeString(street)
        parcel.writeString(streetNumber)
        // writeStringList writes the list length before its items, and -1 for a null list. So
        // createStringArrayList restores null rather than an empty list.
        parcel.writeStringList(addressTypes)
        parcel.writeString(locationType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryAddressComponents> {
        /**
         * Reads must match the writes one for one. Adding a field to only one side shifts every
         * later value.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryAddressComponents =
            DeliveryAddressComponents(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<DeliveryAddressComponents?> = arrayOfNulls(size)
    }
}
