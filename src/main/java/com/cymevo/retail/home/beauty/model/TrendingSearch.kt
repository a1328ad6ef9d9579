/*
 * Describes one trending search entry that Gson reads from the _id, name and nameLocalized keys,
 * and as Localizable it marks name as the localized field.
 */
package com.cymevo.retail.home.beauty.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

import com.google.gson.annotations.SerializedName

data class TrendingSearch(

    @SerializedName("_id")
    val id: String,

    @LocalizedField(name = "name") @SerializedName("name")
    val name: String,

    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?

) : Localizable
