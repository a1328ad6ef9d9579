/*
 * Describes one service option. Gson fills it from the keys named in SerializedName. The
 * client-side quantity and selectedBoolean have no annotation, so Gson matches them by property
 * name. Parcelize makes it Parcelable, so it can be passed in Bundles or Intents.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Because id has no default, there is no no-arg constructor. Gson can then skip the constructor
 * and leave absent keys null instead of these defaults.
 */
@Parcelize
data class ServiceOptions(
    @SerializedName("_id")
    val id: String,
    @SerializedName("isHour")
    val isHour: Boolean? = false,
    @SerializedName("maxValue")
    var maxValue: Long? = 0L,
    @SerializedName("minValue")
    val minValue: Long? = 0L,
    @SerializedName("price")
    val price: Double? = 0.0,
    @SerializedName("isStaff")
    val isStaff: Boolean? = false,
    @SerializedName("serviceOptionType")
    val serviceOptionType: String? = null,
    @SerializedName("titleLocalized")
    val titleLocalized: LocalizedString? = null,
    @LocalizedField(name = "title")
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("descriptionLocalized")
    val descriptionLocalized: LocalizedString? = null,
    @LocalizedField(name = "description")
    @SerializedName("description")
    val description: String? = null,
    var quantity: Long? = 0L,
    var selectedBoolean: Boolean? = false
) : Localizable, Parcelable
