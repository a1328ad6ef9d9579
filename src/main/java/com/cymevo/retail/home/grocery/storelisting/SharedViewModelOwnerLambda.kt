package com.cymevo.retail.home.grocery.storelisting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SharedViewModelOwnerLambda(
    private val fragment: Fragment
) : () -> yj.a_2 {

    override fun invoke(): yj.a_2 {
        val activity: FragmentActivity = fragment.requireActivity()
        // Both arguments are the same hosting activity. requireActivity throws if the fragment is
        // detached.
        return yj.a_2.c.b(activity, fragment.requireActivity())
    }
}
