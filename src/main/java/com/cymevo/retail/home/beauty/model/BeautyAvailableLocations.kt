/*
 * BeautyAvailableLocations is the parcelable, localizable model of a bookable location, and
 * Parcelize generates its parcel code from the constructor. An extension on the network DAO copies
 * the network object into this model, another derives how much more must be booked after a coupon,
 * and displayGender picks the gender icon from the location's gender list.
 */
package com.cymevo.retail.home.beauty.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import com.cymevo.retail.R
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Location
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Parcelize writes every constructor property, including the mutable distance, scheduleOptions and
 * selectedDays, so values changed after construction travel with the parcel.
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

fun BeautyAvailableLocationsNetworkDao.toBeautyAvailableLocations(): BeautyAvailableLocations {
    fun getKmFromLatLong(dao: BeautyAvailableLocationsNetworkDao, lat1: Double, lon1: Double): BigDecimal {
        val locationA = android.location.Location("")
        locationA.latitude = lat1
        locationA.longitude = lon1


        val locationB = android.location.Location("")
        locationB.latitude = dao.location.coordinates[1]
        locationB.longitude = dao.location.coordinates.last()

        return (locationA.distanceTo(locationB) / 1000).toBigDecimal()
            .setScale(1, RoundingMode.HALF_DOWN)
    }

    // Arguments are passed by position, so they must line up with this constructor's parameter
    // order. selectedDays is not passed and takes its default empty list.
    return BeautyAvailableLocations(
            id, location, paymentMethods, address,addressLocalized, name, nameLocalized, schedule, active, chain,
            channel, assortmentId, gender, distance, imageUrls, logo,
            isSwanExclusiveApplicable, gallery, addressDetail,averageRating,ratingsCount,percentageWiseRatings,locationType
            ,freeText,freeTextLocalized,visitAgainImage,averagePrice,categoryId,minBookingAmount,polygonId,transportationFees
        ,verticalId,scheduleOptions
    )
}
fun BeautyAvailableLocations.calculateAddMoreAmount(coupounValue:Double): Double? {
    // Returns the minimum booking amount minus the coupon value. For example, a minimum of 100.0
    // and a coupon of 30.0 give 70.0, and a coupon above the minimum gives a negative result.
    return (minBookingAmount-coupounValue)

}

/**
 * More than one gender gives the combined icon. Otherwise the first entry is matched: a null or
 * empty list gives the men icon, a match on the men or women enum value gives that icon, and any
 * other value gives the combined icon.
 */
fun displayGender(beauty: BeautyAvailableLocations, context: Context): Drawable {
    return if (beauty.gender != null && beauty.gender!!.size > 1) {
        context.resources.getDrawable(R.drawable.ic_menwomen,context.theme)
    } else {
        when (beauty.gender?.firstOrNull()) {
            // No gender listed
            null -> context.resources.getDrawable(R.drawable.ic_men,context.theme)
            GenderCategoriesEnum.men.value -> context.resources.getDrawable(R.drawable.ic_men,context.theme)
            GenderCategoriesEnum.women.value -> context.resources.getDrawable(R.drawable.ic_women,context.theme)
            else -> context.resources.getDrawable(R.drawable.ic_menwomen,context.theme)
        }
    }
}
