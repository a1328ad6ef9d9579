package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.LocalizedString
import com.google.gson.annotations.SerializedName as c_2

/**
 * Network-side shape with the same fields as ApplicablePromoCodes; convert via
 * toApplicablePromoCodes before parcelling.
 */
data class ApplicablePromoCodesNetworkDao(
    @c_2("title")
    val title: String,
    @c_2("titleLocalized")
    val titleLocalized: LocalizedString,
    @c_2("subTitle")
    val subTitle: String,
    @c_2("subTitleLocalized")
    val subTitleLocalized: LocalizedString,
    @c_2("description")
    val description: String,
    @c_2("descriptionLocalized")
    val descriptionLocalized: LocalizedString,
    @c_2("conditions")
    val conditions: Conditions
)
