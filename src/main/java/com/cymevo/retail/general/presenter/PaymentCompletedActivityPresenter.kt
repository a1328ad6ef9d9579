package com.cymevo.retail.general.presenter

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.PaymentCompletedActivityContract
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.createQR
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.ifResultSuccessSusp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaymentCompletedActivityPresenter : BasePresenter<PaymentCompletedActivityContract.View>(),
    PaymentCompletedActivityContract.Presenter {

    var job: Job? = null
    var orderApproved = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Only when a view is attached at ON_CREATE are the saved current store and check-in time
        // cleared.
        if (isViewAttached()) {
            clearInfo()
        }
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

    override fun clearOrder() {
        // Set before the coroutine starts, so it is already true while the clearing is still
        // running.
        orderApproved = true
        uiScope.launch {
            DataProvider.clearOrders()
            App.prefs.orderTime = null
        }
    }

    override fun getOrderState(orderId: Long?) {
    }

    override fun getChainLogo(storeId: Int?) {
        uiScope.launch {
            // The logo is shown only on a successful result, and view is read when that result
            // arrives, so nothing is shown if it is null by then.
            DataProvider.getChainLogo(storeId).ifResultSuccessSusp({ chainInfo ->
                view?.showLogo(chainInfo.logoUrl)
            })
        }
    }

    private fun clearInfo() {
        uiScope.launch {
            DataProvider.deleteCurrentStore()
            App.prefs.checkInTime = null
        }
    }

    override fun generateQR(orderId: Long?) {
        // The payload is plain text, for example orderId 42 gives "{orderId:42}" and null gives
        // "{orderId:null}", drawn as a square 204 units wide converted by getPx.
        view?.showQR(("{orderId:" + orderId + "}").createQR(getPx(204), getPx(204)))
    }

    // Retries the block with a growing delay capped at maxDelay; the last attempt is not caught
    suspend fun <T> retryIO(
        times: Int = Int.MAX_VALUE,
        initialDelay: Long = 100,
        maxDelay: Long = 1000,
        factor: Double = 2.0,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        // For times of 1 or less this loop does nothing and only the final uncaught call runs.
        repeat(times - 1) {
            try {
                // Success returns at once, skipping any remaining delays.
                return block()
            } catch (e: Throwable) {
            }
            delay(currentDelay)
            // With the defaults the waits are 100, 200, 400, 800, then 1000 ms for every later
            // attempt.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return block()
    }

    companion object {
        private const val TAG = "AddEmailActivityPresenter"
    }
}
