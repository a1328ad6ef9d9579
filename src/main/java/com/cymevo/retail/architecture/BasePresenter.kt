/*
 * Base presenter that holds a nullable view between attachView and detachView and can register
 * itself as a lifecycle observer. Coroutines started in uiScope run on the IO dispatcher under one
 * parent job.
 */
package com.cymevo.retail.architecture

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

abstract class BasePresenter<V : BaseContract.View> : BaseContract.Presenter<V>, LifecycleObserver {
    override var view: V? = null

    /**
     * Cancelling this job in onPresenterDestroy cancels every coroutine in uiScope, and any
     * coroutine launched there afterwards is cancelled at once.
     */
    private val parentJob = Job()
    val uiScope: CoroutineScope = CoroutineScope(Dispatchers.IO + parentJob)

    override fun attachLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
    }

    override fun detachView() {
        view = null
    }

    override fun isViewAttached() = view != null

    /**
     * The caller suspends while block runs on the main dispatcher, then resumes on its own
     * dispatcher.
     */
    protected suspend fun launchOnUI(block: suspend () -> Unit) =
        withContext(Dispatchers.Main) { block() }

    override fun onPresenterCreated() {}

    override fun onPresenterDestroy() {
        parentJob.cancel()
    }
}
