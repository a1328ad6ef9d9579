package com.cymevo.retail.reorder

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

/**
 * Both arguments are the hosting activity; throws if the fragment is not attached.
 */
class SharedActivityOwnerProvider(private val fragment: Fragment) : () -> a_2 {
    override fun invoke(): a_2 {
        return a_2.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
