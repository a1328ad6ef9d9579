// Stands in for the Places SDK's Place, AddressComponents and AddressComponent
// (com.google.android.libraries.places:places, whose served version lacks this API).
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(
    val id: String?,
    val name: String?,
    val address: String?,
    val latLng: LatLng?,
    val types: List<Type>?,
    val addressComponents: AddressComponents?
) {

    enum class Type {
        ESTABLISHMENT,
        PREMISE,
        OTHER;

        internal companion object {
            /** The type named by a places search answer ("premise"), or OTHER. */
            fun of(name: String): Type = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: OTHER
        }
    }
}

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class AddressComponent(val name: String, val shortName: String?, val types: List<String>)
