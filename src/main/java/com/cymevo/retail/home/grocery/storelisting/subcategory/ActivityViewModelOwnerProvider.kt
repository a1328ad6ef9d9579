/*
 * Builds a Koin ViewModelOwner from the fragment's activity, used as both store and state-registry
 * owner; it throws if the fragment is not attached.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
