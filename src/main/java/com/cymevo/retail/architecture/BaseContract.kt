/*
 * Declares the view-presenter contract the base screens drive: attaching and detaching a view and
 * a Lifecycle, creation and destruction callbacks.
 */
package com.cymevo.retail.architecture

import androidx.lifecycle.Lifecycle

interface BaseContract {
    interface Presenter<V : View> {
        fun attachLifecycle(lifecycle: Lifecycle)
        fun onPresenterCreated()
        fun attachView(view: V)
        fun detachLifecycle(lifecycle: Lifecycle)
        fun onPresenterDestroy()
        fun detachView()
        fun isViewAttached(): Boolean
        var view: V?
    }

    interface View
}
