/*
 * Shows the change-location popup on the fragment's location title and sends a confirm to the
 * shared view model, otherwise opens the location screen.
 */
package com.cymevo.retail.home

import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.utils.showChangeLocationPopup

class LocationPopupRunnable(private val fragment: OnlineShoppingHomeFragment) : Runnable {
    override fun run() {
        // view!! throws when the fragment has no view, while a missing title view only skips the
        // popup.
        val titleTextView = fragment.view!!.findViewById<TextView>(R.id.locationTitle)
        titleTextView?.let { view ->
            view.showChangeLocationPopup { confirm ->
                if (confirm) {
                    fragment.sharedViewModel.hideLocationPopup()
                } else {
                    (fragment.activity as MainActivity).startLocationActivity()
                }
            }
        }
    }
}
