/*
 * Requests salon details inside the view model's coroutine scope and maps each returned item with
 * toBeautyAvailableLocations into _saloonDetail; a failure is only printed.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import androidx.lifecycle.viewModelScope
import com.cymevo.retail.home.beauty.model.request.SaloonDetailsDetailsRequest
import com.cymevo.retail.home.beauty.model.toBeautyAvailableLocations
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

fun VenueDetailViewModel.getSaloonDetails(request: SaloonDetailsDetailsRequest) =
    viewModelScope.launch {
        checkResultSusp(BeautyDataProvider.getSaloonDetails(request = request), {
            // The mapping keeps the item count and order, and return@map just yields each
            // converted location.
            _saloonDetail.value = it.items.map { location ->

                return@map location.toBeautyAvailableLocations()

            }
            // Cleared again right after being published
            _saloonDetail.value = null
        }, {
            it.printStackTrace()
        })
    }
