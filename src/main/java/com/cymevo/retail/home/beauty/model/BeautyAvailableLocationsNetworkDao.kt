/*
 * Holds one location record as it arrives from the network. Gson fills each constructor property
 * from the JSON key in its @SerializedName, and the id is read from either "locationId" or "_id".
 * The fields address, name and freeText each carry @LocalizedField and have a matching
 * LocalizedString field with the "Localized" suffix, and the class implements Localizable. Some
 * JSON keys differ from their property names, for example logoUrl to logo, locality to
 * addressDetail, category to categoryId and minimumOrderValue to minBookingAmount, so renaming a
 * property keeps the mapping only if its annotation stays.
 */
package com.cymevo.retail.home.beauty.model

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Location
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * isSwanExclusiveApplicable is the only var, so it is the only property that can change after
 * construction. Because this is a data class, equals and hashCode cover every constructor
 * property, that var included, so setting it changes how the instance compares to others.
 */
data class BeautyAvailableLocationsNetworkDao(
    @SerializedName(value = "locationId", alternate = ["_id"]) val id: Long,
    @SerializedName("location") val location: Location,
    @SerializedName("paymentMethods") val paymentMethods: List<String>,
    @SerializedName("address")
    @LocalizedField(name = "address")
    val address: String,
    @SerializedName("addressLocalized") val addressLocalized: LocalizedString?,
    @SerializedName("name")
    @LocalizedField(name = "name")
    val name: String,
    @SerializedName("nameLocalized") val nameLocalized: LocalizedString?,
    @SerializedName("schedule") val schedule: BeautySchedule?,
    @SerializedName("active") val active: Boolean,
    @SerializedName("chain") val chain: Int,
    @SerializedName("channel") val channel: Long,
    @SerializedName("assortmentId") val assortmentId: Long,
    @SerializedName("gender") val gender: List<String>?,
    @SerializedName("distance") val distance: BigDecimal?,
    @SerializedName("imageUrls") val imageUrls: List<String>?,
    @SerializedName("logoUrl") val logo: String?,
    @SerializedName("swanExclusive") var isSwanExclusiveApplicable: Boolean?,
    @SerializedName("gallery") val gallery: List<String>?,
    @SerializedName("locality") val addressDetail: Address?,
    @SerializedName("averageRating") val averageRating: Double = 0.0,
    @SerializedName("ratingsCount") val ratingsCount: Int = 0,
    @SerializedName("locationType") val locationType: String,
    @SerializedName("percentageWiseRatings") val percentageWiseRatings: PercentageRatings,
    @SerializedName("freeText")
    @LocalizedField(name = "freeText")
    val freeText: String,
    @SerializedName("freeTextLocalized") val freeTextLocalized: LocalizedString?,
    @SerializedName("visitAgainImageUrl") val visitAgainImage: String?,
    @SerializedName("averagePrice") val averagePrice: Double,
    @SerializedName("category") val categoryId: Long,
    @SerializedName("polygonId") val polygonId: String?,
    @SerializedName("transportationFees") val transportationFees: Double? = 0.0,
    @SerializedName("minimumOrderValue") val minBookingAmount: Double,
    @SerializedName("verticalId") val verticalId: Long,
    @SerializedName("scheduleOptions") val scheduleOptions: List<ScheduleOptions>?
) : Localizable
