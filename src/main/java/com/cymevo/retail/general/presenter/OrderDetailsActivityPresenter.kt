/*
 * Renders an order's QR code for the order details view and logs when the presenter is torn down.
 */
package com.cymevo.retail.general.presenter

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.OrderDetailsActivityContract
import com.cymevo.retail.utils.createQR
import com.cymevo.retail.utils.getPx

class OrderDetailsActivityPresenter : BasePresenter<OrderDetailsActivityContract.View>()
    ,OrderDetailsActivityContract.Presenter {

    override fun generateQR(orderId: Long?) {
        val imageSize = getPx(204)
        // The encoded text takes the form {orderId:42}; a null id is embedded as the text null,
        // and the same size is passed twice so the image is square.
        view?.showQR(("{orderId:$orderId}").createQR(imageSize, imageSize))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (!isViewAttached()) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (!isViewAttached()) {
        }
    }

    /**
     * The lint warning is suppressed because TAG is longer than the 23 characters lint allows for
     * Log tags.
     */
    @SuppressLint("LongLogTag")
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    companion object {
        private const val TAG = "AddEmailActivityPresenter"
    }
}
