/*
 * Deferred, single-use navigation: after the next back-stack change the activity's current
 * NavController navigates with the stored direction, and the listener unregisters itself.
 */
package com.cymevo.retail.main

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections

class NavigateToProfileSettingsListener(private val direction: NavDirections, private val activity: MainActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // When no controller is available, nothing is navigated, yet the next line still removes
        // the listener.
        activity.currentNavController?.value?.navigate(direction)
        // Removing itself ensures the navigation runs at most once per registration.
        activity.supportFragmentManager.removeOnBackStackChangedListener(this)
    }
}
