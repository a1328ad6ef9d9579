/*
 * Resets the service category and header-list state to empty mutable lists.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

internal fun VenueDetailViewModel.clearServiceLists() {
    _serviceCategories.value = mutableListOf()
    _servicesWithHeader.value = mutableListOf()
}
