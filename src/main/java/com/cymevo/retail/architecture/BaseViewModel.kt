package com.cymevo.retail.architecture

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

open class BaseViewModel<V : BaseContract.View, P : BaseContract.Presenter<V>> : ViewModel(), CoroutineScope {
    var presenter: P? = null
        set(value) {
            // Once set, the presenter cannot be replaced. Later assignments, including null, are
            // ignored.
            if (field == null) {
                field = value
            }
        }

    private val parentJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + parentJob

    override fun onCleared() {
        parentJob.cancel()
        // The presenter may not have been set if the ViewModel is cleared before a view exists.
        presenter?.onPresenterDestroy()
        presenter = null
        super.onCleared()
    }
}
