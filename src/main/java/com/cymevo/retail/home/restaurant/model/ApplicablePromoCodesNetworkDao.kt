/*
 * Gson model of a promo code as received from the network, mirroring ApplicablePromoCodes field
 * for field; toApplicablePromoCodes converts it. Gson does not enforce Kotlin non-null types, so a
 * missing JSON field can still arrive as null.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.google.gson.annotations.SerializedName

data class ApplicablePromoCodesNetworkDao(
    @SerializedName("title")
    val title: String,
    @SerializedName("titleLocalized")
    val titleLocalized: LocalizedString,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("subTitleLocalized")
    val subTitleLocalized: LocalizedString,
    @SerializedName("description")
    val description: String,
    @SerializedName("descriptionLocalized")
    val descriptionLocalized: LocalizedString,
    @SerializedName("conditions")
    val conditions: Conditions
)
