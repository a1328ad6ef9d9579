package com.cymevo.retail.home.grocery.storelisting.product

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class SharedActivityViewModelProvider(
    private val fragment: Fragment
) : () -> a_2 {
    /**
     * The activity is both store owner and saved-state owner; throws if detached.
     */
    override fun invoke(): a_2 =
        a_2.from(fragment.requireActivity(), fragment.requireActivity())
}
