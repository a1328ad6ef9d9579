/*
 * Sends the given email and offers choice for the user held in App.prefs. On success it replaces
 * the cached user info with the returned one, identifies that user to analytics, and closes the
 * screen. On failure it passes the error value to the view.
 */
package com.cymevo.retail.general.presenter

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.AddEmailActivityContract
import com.cymevo.retail.model.Email
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

class AddEmailActivityPresenter : BasePresenter<AddEmailActivityContract.View>(), AddEmailActivityContract.Presenter {

    var phoneNumber: Long = 0

    override fun addEmail(email: String, receiveOffers: Boolean) {
        val userInfo = App.prefs.userInfo

        // Without stored user info nothing is sent and the view gets no callback at all.
        if (userInfo != null) uiScope.launch {

            val result = DataProvider.addEmail(userInfo.id, Email(email, receiveOffers))

            // On success the cache is written first, so later reads of App.prefs.userInfo see the
            // email-bearing user.
            result.checkResultSusp({ ui ->
                App.prefs.userInfo = ui
                // Analytics gets the same object that was just stored.
                App.analyticsManager.identify(ui)
                view?.closeActivity()
            }, {
                view?.showError(it)
            })
        }
    }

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
