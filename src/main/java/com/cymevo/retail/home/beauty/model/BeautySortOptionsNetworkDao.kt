/*
 * Holds a sort option as Gson reads it from the network. toSortOption turns it into a
 * BeautySortOption. The record carries no id of its own; one is generated during that conversion.
 */
package com.cymevo.retail.home.beauty.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class BeautySortOptionsNetworkDao(
    @SerializedName("name")
    @LocalizedField(name = "name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString,
    @SerializedName("sortBy")
    val sortBy: String,
    @SerializedName("sortOrder")
    val sortOrder: Int
)
