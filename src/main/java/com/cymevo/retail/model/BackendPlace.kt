/*
 * Backend place record that Gson fills, with the "_id" key mapped to id. toPlace flattens it into
 * Place, pulling the address, coordinates and names out of addressComponents.
 */
package com.cymevo.retail.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class BackendPlace(
    @SerializedName("_id")
    var id: String? = null,
    val name: String,
    val addressComponents: BackendAddress
) : Serializable {

    fun toPlace(): Place {
        // A null id becomes "-1", so the Place always gets a non-null id.
        return Place(
            id = id ?: "-1",
            addressName = addressComponents.addressName,
            name = name,
            address = addressComponents.toAddress(),
            lat = addressComponents.latitude,
            lon = addressComponents.longitude,
            houseNumber = addressComponents.houseNumber
        )
    }

}
