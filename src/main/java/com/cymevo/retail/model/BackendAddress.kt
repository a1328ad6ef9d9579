/*
 * Carries an address as received from the backend and converts it to the app's Address model.
 * toAddress hands over the first thirteen properties; addressName and houseNumber are left out and
 * are read directly by BackendPlace.toPlace.
 */
package com.cymevo.retail.model

import java.io.Serializable

data class BackendAddress(
    var name: String? = null,
    var locality: String? = null,
    var subLocality: String? = null,
    var countryCode: String? = null,
    var countryName: String? = null,
    var buildingName: String? = null,
    var street: String? = null,
    var streetNumber: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,

    var addressTypes: List<String>? = null,
    var location_type: String? = null,
    var formattedAddress: String? = null,

    var addressName: String? = null,
    var houseNumber: String? = null
) : Serializable {

    /**
     * Arguments are passed by position, so their order must match Address's constructor, and
     * reordering same-typed fields would silently swap values.
     */
    fun toAddress(): Address {
        return Address(
            name,
            locality,
            subLocality,
            countryCode,
            countryName,
            buildingName,
            street,
            streetNumber,
            latitude,
            longitude,
            addressTypes,
            location_type,
            formattedAddress
        )
    }
}
