/*
 * Trending entry that Gson reads from the name, _id and nameLocalized keys. Parcelize generates
 * its parcel code, and LocalizedField marks name as the field to localize.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantTopTrending(
    @field:LocalizedField(name = "name")
    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("_id")
    val _id: Int,

    @field:SerializedName("nameLocalized")
    val nameLocalized: LocalizedString,
) : Parcelable, Localizable
