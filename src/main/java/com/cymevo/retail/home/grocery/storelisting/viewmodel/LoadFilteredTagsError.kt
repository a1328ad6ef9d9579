/*
 * A failed tag filter load releases the lock and publishes the error into the subcategory filter
 * state.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel.FiltersState
import com.cymevo.retail.utils.ApiError

private fun StoreLandingGraphViewModel.loadFilteredTagsError(e: ApiError) {
    locked = false
    _filteredSubcategories.value = FiltersState.Error(e)
}
