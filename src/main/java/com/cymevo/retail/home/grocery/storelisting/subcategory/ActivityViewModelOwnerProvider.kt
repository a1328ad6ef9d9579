package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.fragment.app.Fragment
import yj.a_2

class ActivityViewModelOwnerProvider(private val fragment: Fragment) : () -> a_2 {
    override fun invoke(): a_2 {
        // requireActivity throws IllegalStateException while the fragment is detached.
        return a_2.c.b(fragment.requireActivity(), fragment.requireActivity())
    }
}
