/*
 * Describes a replacement order's store, mapping the `_id` key for both Gson and Firebase and
 * pairing text fields with localized variants.
 */
package com.cymevo.retail.model.firebase_models

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplacementOrderStoreInfo(
    @SerializedName("_id")
    @field:PropertyName("_id")
    val id: Int = -1,
    @field:LocalizedField(name = "address")
    val address: String? = null,
    val addressLocalized: LocalizedString? = null,
    @field:LocalizedField(name = "name")
    val name: String? = null,
    val nameLocalized: LocalizedString? = null,
    val imageUrl: String? = null,
    var logoUrl: String? = null
) : Parcelable, Localizable
