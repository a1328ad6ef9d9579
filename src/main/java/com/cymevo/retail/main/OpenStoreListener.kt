/*
 * Fragment-manager listener that waits for the next back-stack change, navigates with the stored
 * direction through the activity's current NavController, then unregisters itself.
 */
package com.cymevo.retail.main

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections

class OpenStoreListener(private val direction: NavDirections, private val activity: MainActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // With a null controller or controller value nothing navigates, but the listener is still
        // removed.
        activity.currentNavController?.value?.navigate(direction)
        // Unregistering keeps this to one navigation per registered listener.
        activity.supportFragmentManager.removeOnBackStackChangedListener(this)
    }
}
