/*
 * Gson-mapped address component: short and long names, plus the type tags that toAddress searches
 * to pick it.
 */
package com.cymevo.retail.model.geocoding

import com.google.gson.annotations.SerializedName

data class GoogleGeocodingAddressComponents(
    @SerializedName("short_name")
    val shortName: String?,
    @SerializedName("long_name")
    val longName: String?,
    val types: List<String>?,
)
