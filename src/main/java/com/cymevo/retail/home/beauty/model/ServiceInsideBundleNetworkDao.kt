/*
 * Holds the network form of a bundle service, with each JSON key spelled out for Gson. Its
 * Parcelable code comes from @Parcelize, and it has no selection, bundle, price or
 * selectedServices state.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceInsideBundleNetworkDao(
    @SerializedName("_id") val id: String,
    @SerializedName("name") @LocalizedField(name = "name") val name: String,
    @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
    @SerializedName("description") @LocalizedField(name = "description") val description: String?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("descriptionLocalized") val descriptionLocalized: LocalizedString?
) : Localizable, Parcelable
