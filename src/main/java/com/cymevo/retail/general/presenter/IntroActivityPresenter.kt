/*
 * Drives the intro screen as a BasePresenter over its contract View, handling lifecycle create and
 * destroy events and logging when it is torn down.
 */
package com.cymevo.retail.general.presenter

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.IntroActivityContract

class IntroActivityPresenter : BasePresenter<IntroActivityContract.View>(), IntroActivityContract.Presenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (isViewAttached()) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Guarded like onCreate, so nothing here runs against a view that has already detached.
        if (isViewAttached()) {
        }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    companion object {
        private const val TAG = "IntroActivityPresenter"
    }
}
