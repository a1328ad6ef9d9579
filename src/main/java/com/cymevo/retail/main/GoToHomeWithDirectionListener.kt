/*
 * One-shot back-stack listener that waits for the next back-stack change, navigates the activity's
 * current NavController with the stored direction, then unregisters itself.
 */
package com.cymevo.retail.main

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections

class GoToHomeWithDirectionListener(private val direction: NavDirections, private val activity: MainActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // If currentNavController or its value is null, the navigation is skipped but the listener
        // is still removed.
        activity.currentNavController?.value?.navigate(direction)
        // Removing itself makes the listener fire only once; without this, every later back-stack
        // change would repeat the navigation.
        activity.supportFragmentManager.removeOnBackStackChangedListener(this)
    }
}
