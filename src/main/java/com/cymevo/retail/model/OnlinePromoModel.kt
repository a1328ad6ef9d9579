/*
 * Describes an online promotion read from JSON with Gson. The three text fields tagged
 * LocalizedField each sit next to a matching LocalizedString field.
 */
package com.cymevo.retail.model

import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

object OnlinePromoModel {
    data class Promotion(
        @field:SerializedName("_id") var id: String="",
        var priority: Int?=null,
        var status: String?=null,
        var enabled: Boolean = false,
        var storeId: Int?=null,
        var type: PromoType?=null,
        @field:LocalizedField(name = "name") var name: String? = null,
        var nameLocalized: LocalizedString? = null,
        @field:LocalizedField(name = "title") var title: String? = null,
        var titleLocalized: LocalizedString? = null,
        @field:LocalizedField(name = "subTitle") var subTitle: String? = null,
        var subTitleLocalized: LocalizedString? = null,
        var description: String? = null,
        var discountValueDiff: Double? = null,
        var discountAmountDiff: Int?=null,
        var color: String? = null,
        var endDate: String? = null,
        var conditions: PromoCondition? = null
    ): Localizable
}
