/*
 * Prints the stack trace of the given ApiError and changes no view-model state.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.utils.ApiError

internal fun printEmployeesError(e: ApiError) {
    e.printStackTrace()
}
