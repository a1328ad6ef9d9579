/*
 * Posts an error view state carrying the failure, logs a fixed tag line, and clears homeLocked as
 * the success handler does.
 */
package com.cymevo.retail.main.viewModels

import android.util.Log
import com.cymevo.retail.main.MainActivityContract
import com.cymevo.retail.utils.ApiError

internal fun MainActivityHomeViewModel.handleVerticalInformationError(apiError: ApiError) {
    val errorResponse = apiError.fillInStackTrace()
    _onlineShoppingHomeStatesLiveData.postValue(MainActivityContract.HomeScreenViewState.Error(errorResponse))
    Log.e("MainActivityHomeVM", "MainActivityHomeVM:210")
    homeLocked = false
}
