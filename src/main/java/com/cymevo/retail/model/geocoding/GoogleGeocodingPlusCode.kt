/*
 * Gson-mapped plus code, with global and compound codes read from snake_case JSON keys.
 */
package com.cymevo.retail.model.geocoding

import com.google.gson.annotations.SerializedName

data class GoogleGeocodingPlusCode(
    @SerializedName("global_code") val globalCode: String?,
    @SerializedName("compound_code") val compoundCode: String?,
)
