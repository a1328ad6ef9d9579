/*
 * Logs a failed ratings load under the VenueDetailsViewModel tag and changes no state.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import android.util.Log
import com.cymevo.retail.utils.ApiError

suspend fun handleRatingsError(error: ApiError) {
    Log.e("VenueDetailsViewModel", error.message, error)
}
