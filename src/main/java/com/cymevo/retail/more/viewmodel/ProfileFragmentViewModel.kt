/*
 * Exposes the stored user for the profile screen: populateView posts App.prefs.userInfo to
 * userData, or null when none is stored.
 */
package com.cymevo.retail.more.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.User

class ProfileFragmentViewModel : BaseViewModel2() {

    private val _userData: MutableLiveData<User> = MutableLiveData()

    val userData: LiveData<User> = _userData

    /**
     * postValue hands the value to the main thread, so observers receive it asynchronously.
     */
    fun populateView() {
        if (App.prefs.userInfo != null) {
            _userData.postValue(App.prefs.userInfo)
        } else {
            _userData.postValue(null)
        }
    }
}
