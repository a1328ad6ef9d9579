/*
 * Holds the latest device location in a ViewModel; callers write through setLocation and observe
 * location.
 */
package com.cymevo.retail.main.viewModels

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LocationViewModel : ViewModel() {

    private val _location = MutableLiveData<Location>()
    val location: LiveData<Location> = _location

    fun setLocation(location: Location?) {
        // Setting value must happen on the main thread.
        _location.value = location
    }
}
