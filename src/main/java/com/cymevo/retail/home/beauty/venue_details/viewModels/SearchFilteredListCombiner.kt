package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.home.beauty.model.ServicesWithHeader

/**
 * Packs the three inputs unchanged into a Triple, keeping argument order.
 */
fun VenueDetailViewModel.combineSearchFilteredList(t: List<ServicesWithHeader>, t2: String, t3: Boolean): Triple<List<ServicesWithHeader>, String, Boolean> =
    Triple(t, t2, t3)
