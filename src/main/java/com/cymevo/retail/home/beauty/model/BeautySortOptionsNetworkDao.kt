package com.cymevo.retail.home.beauty.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName as c_2

/**
 * Sort option as received. It has no id, and toSortOption generates one.
 */
data class BeautySortOptionsNetworkDao(
    @c_2("name")
    @LocalizedField(name = "name")
    val name: String,
    @c_2("nameLocalized")
    val nameLocalized: LocalizedString,
    @c_2("sortBy")
    val sortBy: String,
    @c_2("sortOrder")
    val sortOrder: Int
)
