/*
 * ViewModel base that is its own coroutine scope on the IO dispatcher, under a parent job
 * cancelled in onCleared, with launchOnUI for work on the main thread.
 */
package com.cymevo.retail.architecture

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel2: ViewModel(), CoroutineScope {
    private val parentJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + parentJob

    protected suspend fun launchOnUI(block: suspend () -> Unit) =
        withContext(Dispatchers.Main) { block() }

    override fun onCleared() {
        // The job is cancelled before the superclass call, so no launched coroutine outlives the
        // ViewModel.
        parentJob.cancel()
        super.onCleared()
    }
}
