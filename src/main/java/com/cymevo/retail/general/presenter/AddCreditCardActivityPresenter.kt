/*
 * Fetches a recurrence id through DataProvider.placeOrder and hands it to the view's web view, or
 * has the view show an error. The request runs in uiScope, so view callbacks come back on that
 * scope. The lifecycle hooks add nothing beyond an isViewAttached call, and teardown logs only
 * after the base presenter's cleanup.
 */
package com.cymevo.retail.general.presenter

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.AddCreditCardActivityContract
import com.cymevo.retail.model.RecurrenceId
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

class AddCreditCardActivityPresenter : BasePresenter<AddCreditCardActivityContract.View>(), AddCreditCardActivityContract.Presenter {

    override fun addCreditCard() {
        // The suspend network call runs inside the presenter's coroutine scope.
        uiScope.launch {
            val recurrence = DataProvider.placeOrder(RecurrenceId(null, true))
            // view is nullable, so if the view has detached before the result arrives, neither
            // branch touches the screen.
            recurrence.checkResultSusp({ recurrenceId ->
                view?.switchToWebView(recurrenceId)
            }, {
                view?.showError()
            })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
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
        private const val TAG = "AddCreditCardActivityPresenter"
    }
}
