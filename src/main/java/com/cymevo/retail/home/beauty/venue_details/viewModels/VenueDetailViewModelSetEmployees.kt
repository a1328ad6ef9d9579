/*
 * Publishes the venue's staff list to _venueEmployees. When isPCRChannel is true,
 * BeautyStaff.ANYONE is put first unless the list already contains it, so it is never added twice.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.home.beauty.model.BeautyStaff

internal fun VenueDetailViewModel.setEmployees(employees: List<BeautyStaff>, isPCRChannel: Boolean) {
    if (isPCRChannel) {
        if (!employees.contains(BeautyStaff.ANYONE)) {
            _venueEmployees.value = listOf(BeautyStaff.ANYONE) + employees
        } else {
            _venueEmployees.value = employees
        }
    } else {
        _venueEmployees.value = employees
    }
}
