package com.cymevo.retail.home.beauty.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName name equals its property name. Only visitAgain may be absent.
 */
data class BeautyFilterAndVisitAgainNetworkDao(
    @field:SerializedName("visitAgain")
    val visitAgain: List<BeautyAvailableLocationsNetworkDao>?,
    @field:SerializedName("sortOptions")
    val sortOptions: List<BeautySortOptionsNetworkDao>,
    @field:SerializedName("filters")
    val filters: List<BeautyFilterNetworkDao>,
    @field:SerializedName("availableLocationIds")
    val availableLocationIds: List<Int>
)
