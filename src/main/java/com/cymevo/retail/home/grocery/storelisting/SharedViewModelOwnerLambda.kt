/*
 * Builds a Koin ViewModelOwner from the host activity, passed as both arguments; it throws if the
 * fragment is detached.
 */
package com.cymevo.retail.home.grocery.storelisting

import androidx.fragment.app.Fragment

class SharedViewModelOwnerLambda(
    private val fragment: Fragment
) : () -> org.koin.androidx.viewmodel.ViewModelOwner {

    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner {
        return org.koin.androidx.viewmodel.ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
