/*
 * Presenter for the camera-access screen with no actions of its own. Its lifecycle hooks only call
 * isViewAttached, and teardown logs after the base presenter's cleanup.
 */
package com.cymevo.retail.general.presenter

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.AllowCameraAccessContract

class AllowCameraAccessPresenter : BasePresenter<AllowCameraAccessContract.View>(), AllowCameraAccessContract.Presenter {

    /**
     * These run when the owning lifecycle reaches the create and destroy events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isViewAttached()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isViewAttached()
    }

    @SuppressLint("LongLogTag")
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    companion object {
        private const val TAG = "AddEmailActivityPresenter"
    }
}
