/*
 * Holds a section entry with its channel, a localizable name and non-null lists of available
 * stores and venues.
 */
package com.cymevo.retail.model.home

import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

data class HomeSectionItem(
    val id: Int,
    val channelId: Long,
    @field:LocalizedField(name = "name")
    var name: String,
    var nameLocalized: LocalizedString?,
    val stores: List<AvailableStoreResponse>,
    val venues: List<BeautyAvailableLocations>
) : Localizable
