package com.cymevo.retail.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * storesWithCheckins and previouslyOrderedStores are declared non-null, unlike the other lists, so
 * readers need no null checks for them.
 */
data class HomeResponse(
    @c_2("openStoreIds")
    val openStoreIds: List<Int>?,
    @c_2("openChainWiseStores")
    val chainsWIthStores: List<ChainWithStores>?,
    val basketTotalCountByStore: Map<Int,Int>?,
    val storesWithBasket: List<AvailableStoreResponse>?,
    @c_2("verticals")
    val verticals: List<Verticals>?,
    @c_2("storesWithCheckins")
    val storesWithCheckins: List<AvailableStoreResponse>,
    @c_2("previouslyOrderedStores")
    val previouslyOrderedStores: List<AvailableStoreResponse>,
    @c_2("availableVenueIds")
    val availableVenueIds: List<Int>?
)
