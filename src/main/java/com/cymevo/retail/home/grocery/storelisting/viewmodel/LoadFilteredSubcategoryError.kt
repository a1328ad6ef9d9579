/*
 * A failed subcategory filter load releases the lock and publishes the error as the filter state.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel.FiltersState
import com.cymevo.retail.utils.ApiError

private fun StoreLandingGraphViewModel.loadFilteredSubcategoryError(e: ApiError) {
    locked = false
    _filteredSubcategories.value = FiltersState.Error(e)
}
