/*
 * Builds a Koin ViewModelOwner from the fragment's host activity, matching ActivityOwnerProvider,
 * so resolved view models outlive the fragment.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityOwnerProvider2(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The activity is looked up on each invoke, so the fragment must be attached by then.
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
