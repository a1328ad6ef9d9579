/*
 * Models a restaurant record that Gson reads from JSON and that Android can pass between
 * components as a Parcelable.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantInfo(
    val _id : Int,
    val chain : Long?,
    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String?,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString,
    @LocalizedField(name = "address")
    @SerializedName("address")
    val address: String,
    @SerializedName("addressLocalized")
    val addressLocalized: LocalizedString,
    val imageUrls: List<String>?,
    val logoUrl : String,
    @SerializedName("phoneNumber")
    val phoneNumber : String?
) : Parcelable, Localizable
