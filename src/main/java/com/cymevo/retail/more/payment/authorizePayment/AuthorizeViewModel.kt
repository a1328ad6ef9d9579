/*
 * Drives a booking payment flow with suspending network calls: start payment, refresh the cached
 * user, then verify and publish the booked appointment. Each payment call sets loading to true
 * first and clears it in both callbacks passed to checkResultSusp, so the flag drops whichever
 * branch runs.
 */
package com.cymevo.retail.more.payment.authorizePayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.toBeautyBooking
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

class AuthorizeViewModel(val bookingId: Long) : BaseViewModel2() {

    private val _appointmentBooked = MutableLiveData<BeautyBooking>()
    val appointmentBooked: LiveData<BeautyBooking> = _appointmentBooked

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Only the loading flag changes here, so observers learn this call finished only when loading
     * turns false.
     */
    fun callProcessPayment(bookingId: Long) {
        _loading.postValue(true)
        launch {
            checkResultSusp(BeautyDataProvider.processPayment(bookingId)
            , {

                _loading.postValue(false)
            }
            ) {
                _loading.postValue(false)
            }
        }
    }

    fun getUser(){
        launch {
            checkResultSusp(DataProvider.getUser(), {
                val list = App.prefs.userInfo?.creditCards
                // Replaces the whole cached user info with the fetched user.
                App.prefs.userInfo = it
            }) {

            }
        }
    }

    fun onPaymentVerified(bookingId: Long) {
        _loading.postValue(true)
        launch {
            checkResultSusp(BeautyDataProvider.verifyPayment(bookingId), {
                _appointmentBooked.value = it.booking.toBeautyBooking()
                _loading.postValue(false)
            }) {
                _loading.postValue(false)
                // Null signals failed verification, so appointmentBooked observers must handle
                // null.
                _appointmentBooked.value = null
            }
        }
    }

}
