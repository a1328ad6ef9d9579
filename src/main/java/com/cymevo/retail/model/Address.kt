package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The address of a place, in the parts the app shows (see Place.addressToDisplay). Stored as JSON
 * (AddressTypeConverter), so the field names are the stored keys.
 */
data class Address(
    var name: String? = null,
    var locality: String? = null,
    var subLocality: String? = null,
    var countryCode: String? = null,
    var countryName: String? = null,
    var building: String? = null,
    var street: String? = null,
    var streetNumber: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var addressTypes: List<String>? = null,
    var location_type: String? = null,
    var formattedAddress: String? = null,
    var neighborhood: String? = null
) : Parcelable {

    /** From the fields of the older shape (OldAddress): premises is the building. */
    constructor(
        lat: Double,
        lon: Double,
        locality: String?,
        subLocality: String?,
        countryCode: String?,
        countryName: String?,
        premises: String?,
        street: String?,
        streetNumber: String?
    ) : this(
        null, locality, subLocality, countryCode, countryName, premises, street, streetNumber,
        lat, lon
    )

    /**
     * From the fields of a Places SDK place: the first sub-locality level, the country name, the
     * premise (building) and route (street), its types and location type, and its address text.
     */
    constructor(
        types: List<String>?,
        name: String?,
        subZoneLevel1: String?,
        locality: String?,
        country: String?,
        countryCode: String?,
        premise: String?,
        route: String?,
        streetNumber: String?,
        lat: Double,
        lng: Double,
        locationType: String?,
        address: String?
    ) : this(
        name, locality, subZoneLevel1, countryCode, country, premise, route, streetNumber, lat, lng,
        types, locationType, address
    )

    /** A named place: the name leads the text shown. */
    fun isDA6(): Boolean = !name.isNullOrBlank()

    /** A building: the building leads the text shown. */
    fun isDA7(): Boolean = !building.isNullOrBlank()

    /** A street address: street number and street lead the text shown. */
    fun isDA8(): Boolean = !streetNumber.isNullOrBlank() && !street.isNullOrBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(locality)
        parcel.writeString(subLocality)
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(building)
        parcel.writeString(street)
        parcel.writeString(streetNumber)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeStringList(addressTypes)
        parcel.writeString(location_type)
        parcel.writeString(formattedAddress)
        parcel.writeString(neighborhood)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
