/*
 * Gson-mapped payload for the home screen, carrying open store ids, chain groupings, per-store
 * basket counts, verticals, store lists and venue ids.
 */
package com.cymevo.retail.model.response

import com.google.gson.annotations.SerializedName

/**
 * The basket count and stores-with-basket fields have no SerializedName, so Gson matches them by
 * property name.
 */
data class HomeResponse(
    @SerializedName("openStoreIds")
    val openStoreIds: List<Int>?,
    @SerializedName("openChainWiseStores")
    val chainsWIthStores: List<ChainWithStores>?,
    val basketTotalCountByStore: Map<Int,Int>?,
    val storesWithBasket: List<AvailableStoreResponse>?,
    @SerializedName("verticals")
    val verticals: List<Verticals>?,
    @SerializedName("storesWithCheckins")
    val storesWithCheckins: List<AvailableStoreResponse>,
    @SerializedName("previouslyOrderedStores")
    val previouslyOrderedStores: List<AvailableStoreResponse>,
    @SerializedName("availableVenueIds")
    val availableVenueIds: List<Int>?
)
