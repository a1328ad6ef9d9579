/*
 * Gson-mapped autocomplete suggestion carrying a name and its group.
 */
package com.cymevo.retail.model.beauty

import com.google.gson.annotations.SerializedName

data class BeautyAutoCompleteResponse(
    @SerializedName("name") val name: String,
    @SerializedName("group") val group: String,
)
