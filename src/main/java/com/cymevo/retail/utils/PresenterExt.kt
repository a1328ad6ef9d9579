/*
 * Shows the presenter's progress view on the main thread, runs the suspending block, then hides
 * the progress view on the main thread.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.architecture.BaseProgressContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <V : BaseProgressContract> BasePresenter<V>.withProgress(block: suspend () -> Unit) {
    withContext(Dispatchers.Main) {
        view?.showProgressView()
    }

    // The block runs in the caller's coroutine context rather than on Main, so it can do
    // background work between the two view updates.
    block()

    withContext(Dispatchers.Main) {
        view?.hideProgressView()
    }
}
