/*
 * Logs a home-section load failure; fallback text replaces a null message.
 */
package com.cymevo.retail.main.viewModels

import android.util.Log
import com.cymevo.retail.utils.ApiError

internal fun handleHomePageSectionError(apiError: ApiError) {
    Log.e("MainActivityHomeVM", apiError.message ?: "loadHomePageSection error")
}
