/*
 * Holds one selectable service option that can be read through Gson and passed as a Parcelable,
 * with both a plain and a localized description.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only value and selectedBoolean are var, so they can change after creation; selectedBoolean
 * starts as false, not null.
 */
@Parcelize
data class SelectedServiceOptions(
    @SerializedName("descriptionLocalized")
    val descriptionLocalized:LocalizedString? = null,

    @LocalizedField(name = "description")
    @SerializedName("description")
    val description:String? = null,

    var value: String? = null,

    @SerializedName("serviceOptionType")
    val serviceOptionType: String? = null,

    var selectedBoolean: Boolean? = false,

    ): Localizable, Parcelable
