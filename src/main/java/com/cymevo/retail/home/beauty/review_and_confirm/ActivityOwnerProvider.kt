/*
 * Builds a Koin ViewModelOwner from the fragment's hosting activity, so resolved view models live
 * in the activity's store.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityOwnerProvider(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The activity serves as both store owner and saved-state owner, and requireActivity
        // throws if the fragment is detached.
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
