package com.cymevo.retail.home.beauty.model

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Location
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Parcelize writes every constructor property, so new fields travel through parcels automatically.
 * The var fields, including selectedDays, take part in equals and hashCode, so mutating one
 * changes the hash of an instance already held in a set or map; copy() shares the same
 * selectedDays list.
 */
@Parcelize
data class BeautyAvailableLocations(
    val id: Long,
    val location: Location,
    val paymentMethods: List<String>,
    @LocalizedField(name = "address")
    val address: String,
    val addressLocalized: LocalizedString?,
    @LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?,
    val schedule: BeautySchedule?,
    val active: Boolean,
    val chain: Int,
    val channel: Long,
    val assortmentId: Long,
    val gender: List<String>?,
    var distance: BigDecimal?,
    val imageUrls: List<String>?,
    val logo: String?,
    var isSwanExclusiveApplicable: Boolean?,
    val gallery: List<String>?,
    val addressDetail: Address?,
    val averageRating: Double,
    val ratingsCount: Int = 0,
    val percentageWiseRatings: PercentageRatings,
    val locationType: String,
    val freeText: String,
    val freeTextLocalized: LocalizedString?,
    val visitAgainImage: String?,
    val averagePrice: Double,
    val categoryId: Long,
    val minBookingAmount: Double = 0.0,
    val polygonId: String?,
    val transportationFees: Double? = 0.0,
    val verticalId: Long,
    var scheduleOptions: List<ScheduleOptions>? = emptyList(),
    var selectedDays: List<Int> = mutableListOf()
) : Parcelable, Localizable
