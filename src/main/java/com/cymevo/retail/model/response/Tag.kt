/*
 * Describes a tag read from JSON by Gson, with each field's JSON key set by @SerializedName,
 * including "_id" for id.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

/**
 * The name field carries LocalizedField(name = "name") for use through Localizable, next to the
 * nameLocalized value.
 */
data class Tag(
    @field:SerializedName("_id")
    val id: Int,
    @field:SerializedName("name")
    @field:LocalizedField(name = "name")
    val name: String = "",
    @field:SerializedName("nameLocalized")
    val nameLocalized: LocalizedString? = null,
    @field:SerializedName("imageUrl")
    val imageUrl: String? = null,
    @field:SerializedName("tagFontColor")
    val tagFontColor: String? = null
) : Localizable
