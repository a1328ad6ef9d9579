/*
 * Location callback that forwards each received location, including null, to the activity view
 * model's checkLocationPopup.
 */
package com.cymevo.retail.main

import android.location.Location

class MainActivityOnCreateLocationListener(private val activity: MainActivity) : (Location?) -> Unit {
        override fun invoke(location: Location?) {
            activity.viewModel.checkLocationPopup(location)
        }
    }
