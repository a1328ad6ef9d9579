/*
 * Fetches cancellation reasons for the given vertical id. On success, it publishes them through
 * the view model's _cancellationReasons value.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp

suspend fun MainActivityHomeViewModel.loadCancellationReasons(verticalId: Int) {

    val reasonsResult = DataProvider.getCancellationReasons(verticalId)

    reasonsResult.checkResultSusp(onSuccess = { reasons ->

        _cancellationReasons.value = reasons

    }, onError = {
    })
}
