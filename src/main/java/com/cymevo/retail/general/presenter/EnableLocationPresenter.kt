/*
 * Clears every selected place through DataProvider, then tells the view to switch to the main
 * activity. The ON_CREATE and ON_DESTROY handlers test whether the view is attached and take no
 * further action.
 */
package com.cymevo.retail.general.presenter

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.EnableLocationContract
import com.cymevo.retail.network.DataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnableLocationPresenter : BasePresenter<EnableLocationContract.View>(),
    EnableLocationContract.Presenter {
    companion object { private const val TAG = "EnableLocationPresenter" }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        if(isViewAttached()){

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        if (isViewAttached()){

        }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    override fun saveCurrentLocation() {
        uiScope.launch {
            DataProvider.unselectAllPlaces()
            // The switch runs only after unselectAllPlaces returns, and it runs on the main thread
            // whichever dispatcher uiScope uses.
            withContext(Dispatchers.Main) {
                view?.switchToMainActivity(true)
            }
        }
    }
}
