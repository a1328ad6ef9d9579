/*
 * Holds one filter option parsed by Gson: a display name, an optional localized form of that name,
 * and the option's value.
 */
package com.cymevo.retail.home.beauty.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

data class BeautyFilterOptionsNetworkDao(
    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @SerializedName("value")
    val value: String,
)
