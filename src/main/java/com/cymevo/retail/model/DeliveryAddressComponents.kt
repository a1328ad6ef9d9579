package com.cymevo.retail.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a default, so an empty instance is valid.
 */
@Parcelize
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
): Parcelable
