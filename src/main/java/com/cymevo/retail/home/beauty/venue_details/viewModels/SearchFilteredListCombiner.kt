/*
 * Packs a service list, menu filter text and force-refresh flag into one Triple, in that order.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.home.beauty.model.ServicesWithHeader

fun VenueDetailViewModel.combineSearchFilteredList(servicesWithHeader: List<ServicesWithHeader>, menuFilter: String, forceRefresh: Boolean): Triple<List<ServicesWithHeader>, String, Boolean> =
    Triple(servicesWithHeader, menuFilter, forceRefresh)
