/*
 * Makes the fragment's host activity the view model owner, so resolved instances are
 * activity-scoped.
 */
package com.cymevo.retail.reorder

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedActivityOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // Throws IllegalStateException when called on a detached fragment.
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
