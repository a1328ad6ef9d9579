/*
 * Network form of HomeSectionItem, where stores and venues may be null and venues use the network
 * variant of the venue model.
 */
package com.cymevo.retail.model.home

import com.cymevo.retail.home.beauty.model.BeautyAvailableLocationsNetworkDao
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.network.deserializer.HomeSectionDeserializer
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.JsonAdapter

/**
 * Gson passes every instance of this type to HomeSectionDeserializer instead of using reflection.
 */
@JsonAdapter(HomeSectionDeserializer::class)
data class HomeSectionItemNetworkDao(
    val id: Int,
    val channelId: Long,
    @field:LocalizedField(name = "name")
    var name: String,
    var nameLocalized: LocalizedString?,
    val stores: List<AvailableStoreResponse>?,
    val venues: List<BeautyAvailableLocationsNetworkDao>?
) : Localizable
