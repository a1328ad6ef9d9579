/*
 * Models a promo as Gson parses it: plain and localized name and description, usage counts,
 * availability, dates, and nullable mutable discount and condition fields. discountString turns
 * the discount type and amount into display text and uses the context only for value discounts.
 */
package com.cymevo.retail.home.beauty.model

import android.content.Context

import com.cymevo.retail.R
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.utils.formatNumber

import com.google.gson.annotations.SerializedName

class BeautyPublicPromos(
    @SerializedName("_id")
    val id: String,
    @SerializedName("realizationsLimit")
    val realizationsLimit: Double?,
    @SerializedName("realizations")
    val realizations: Double?,
    @SerializedName("promoType")
    val promoType: String?,
    @LocalizedField(name = "name")
    @SerializedName("name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @LocalizedField(name = "description")
    @SerializedName("description")
    val description: String?,
    @SerializedName("descriptionLocalized")
    val descriptionLocalized: LocalizedString?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("onlineAvailability")
    val onlineAvailability: Boolean?,
    @SerializedName("promoCategory")
    val promoCategory: String?,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("endDate")
    val endDate: String?,
    @SerializedName("discountAmount")
    var discountAmount: Double? = null,
    @SerializedName("discountType")
    var discountType: DiscountType? = null,
    @SerializedName("conditions")
    var conditions: BeautyConditions? = null,
) {
    /**
     * Returns an empty string when discountType is null or is any type other than percent or
     * valueType.
     */
    fun discountString(context: Context): String {
        return when (discountType) {
            // Formats the amount with formatNumber(true) and appends a percent sign.
            DiscountType.percent -> "${
                discountAmount.formatNumber(
                    true,
                )
            }%"
            // Fills the R.string.money_aed template with the formatted amount.
            DiscountType.valueType -> context.getString(
                R.string.money_aed,
                discountAmount.formatNumber(),
            )
            else -> ""
        }
    }
}
