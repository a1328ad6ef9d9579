/*
 * Drives the expenses-details screen as a BasePresenter over its contract View, reacting to
 * lifecycle create and destroy events and logging its own teardown.
 */
package com.cymevo.retail.general.presenter

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.ExpensesDetailsActivityContract

class ExpensesDetailsActivityPresenter : BasePresenter<ExpensesDetailsActivityContract.View>(), ExpensesDetailsActivityContract.Presenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Work placed inside this check only runs while a view is attached.
        if (isViewAttached()) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (isViewAttached()) {
        }
    }

    override fun onPresenterDestroy() {
        // The base teardown finishes before the log line is written.
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    companion object {
        private const val TAG = "IntroActivityPresenter"
    }
}
