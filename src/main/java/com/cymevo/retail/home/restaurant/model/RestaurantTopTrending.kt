package com.cymevo.retail.home.restaurant.model

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * The parcel layout is generated from the constructor properties, so adding one changes both write
 * and read.
 */
@Parcelize
data class RestaurantTopTrending(
    @field:LocalizedField(name = "name")
    @field:c_2("name")
    val name: String,

    @field:c_2("_id")
    val _id: Int,

    @field:c_2("nameLocalized")
    val nameLocalized: LocalizedString,
) : Parcelable, Localizable
