package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class ActivityViewModelOwnerProvider(private val fragment: Fragment) : () -> a_2 {
    override fun invoke(): a_2 {
        // requireActivity throws IllegalStateException while the fragment is detached.
        return a_2.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
