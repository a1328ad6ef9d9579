/*
 * Models a store record held by the app as one data class under an object. The record carries
 * store identity, chain branding, delivery windows and fees, ordering limits, status flags and
 * payment methods. Text fields marked with LocalizedField sit beside a matching field whose name
 * ends in Localized, and the class implements Localizable. Gson SerializedName annotations bind
 * lowercase JSON keys such as premium, onsale, toptrending and newlyadded to the is-prefixed
 * Boolean properties.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.response.InstantDeliveryHour
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import java.math.BigDecimal
import java.util.HashMap
import com.google.gson.annotations.SerializedName

/**
 * The object holds no state and only groups the nested model, which is referenced as
 * OnlineStoreModel.CheckedInStore.
 */
object OnlineStoreModel {

    /**
     * Every property is a constructor parameter, so the generated equals, hashCode and copy cover
     * all of them, including the mutable var fields. Changing a var after storing an instance in a
     * hash-based set changes its hash. The leading fields from id through chainLogoUrl, plus
     * cutOffEnabled and belowInstantDeliveryFee, have no defaults, so each Kotlin constructor call
     * must pass them. Money values mix Double fields with the BigDecimal storeMinOrderAmount.
     */
    data class CheckedInStore(
        var id: Int?,
        @LocalizedField(name = "name")
        var name: String?,
        var nameLocalized: LocalizedString?,
        @LocalizedField(name = "address")
        var address: String?,
        var addressLocalized: LocalizedString?,
        var chainId: Int?,
        var logoUrl:String?,
        var imageUrl: String?,
        var chainName: String?,
        var chainLogoUrl: String?,
        val openDeliveryTime: String? = null,
        val closeDeliveryTime: String? = null,
        val minOrderAmount: Double? = null,
        val storeMinOrderAmount: BigDecimal? = null,
        val instantDeliveryTime: String? = null,
        val instantDeliveryOption: Boolean = false,
        val instantDeliveryFee: Double? = null,
        val serviceFee: Double? = null,
        val timeslot: List<HashMap<String, String>>?= null,
        val skipTime: Int? =0,
        val skipDay: Boolean = false,
        var allDay: Boolean? = false,
        @LocalizedField(name = "lastAvailableSlot")
        var lastAvailableSlot: String? = null,
        var lastAvailableSlotLocalized: LocalizedString? = null,
        @LocalizedField(name = "freeText")
        var freeText: String? = null,
        var freeTextLocalized: LocalizedString? = null,
        val skipSlot: Int? =0,
        @SerializedName("premium") // Mapping for Premium field
        var isPremium: Boolean = false,
        @SerializedName("onsale") // Mapping for Onsale field
        var isOnSale: Boolean = false,
        var storeAssortments: List<String>? = null,
        var storeAssortmentsLocalized: LocalizedStringList? = null,
        var storeDeliveryAreaId: Int? = null,
        val paymentMethods: List<String> = emptyList(),
        var sheduledDeliveryFee: Double? = null,
        var sheduledDeliveryOption: Boolean = false,
        var belowMinimumDeliveryFee: Double? = null,
        var constantDeliveryFee:Double? = null,
        var ageChecked:Boolean = false,
        var current:Boolean = false,
        var cantOrderBelowMinimum:Boolean = false,
        var active:Boolean = false,
        var activeForOffline:Boolean = false,
        var activeForOnline:Boolean = false,
        var isAddToOrderChecked:Boolean = false,
        var activeForPromotions: Boolean = false,
        val workingInstantDeliveryHours: List<InstantDeliveryHour>? = null,
        @SerializedName("toptrending")
        var isTopTrending: Boolean = false,
        @SerializedName("newlyadded")
        var isNewlyAdded: Boolean = false,
        var skipDayCount: Int? =0,
        @SerializedName("cutOffEnabled")
        var cutOffEnabled: Boolean,
        @SerializedName("belowInstantDeliveryFee")
        var belowInstantDeliveryFee:Double,
        ):Localizable
}
