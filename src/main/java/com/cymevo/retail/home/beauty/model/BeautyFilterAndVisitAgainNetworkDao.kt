package com.cymevo.retail.home.beauty.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each c_2 name equals its property name. Only visitAgain may be absent.
 */
data class BeautyFilterAndVisitAgainNetworkDao(
    @field:c_2("visitAgain")
    val visitAgain: List<BeautyAvailableLocationsNetworkDao>?,
    @field:c_2("sortOptions")
    val sortOptions: List<BeautySortOptionsNetworkDao>,
    @field:c_2("filters")
    val filters: List<BeautyFilterNetworkDao>,
    @field:c_2("availableLocationIds")
    val availableLocationIds: List<Int>
)
