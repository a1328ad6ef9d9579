/*
 * Builds a Koin view-model owner from the hosting activity, used as both store and saved-state
 * owner, so the view model is scoped to the activity.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class SharedActivityViewModelProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
