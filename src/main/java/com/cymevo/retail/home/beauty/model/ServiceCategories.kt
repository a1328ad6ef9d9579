/*
 * Describes a service category that can be passed as a Parcelable, with an id and a plain and
 * localized name.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The id and names may be null, and count defaults to -1 until it is set.
 */
@Parcelize
data class ServiceCategories(
    val categoryId: String?,

    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String?,

    @SerializedName("nameLocalized")
    val nameLocalized:LocalizedString?,

    var count:Int? = -1
):Parcelable, Localizable
