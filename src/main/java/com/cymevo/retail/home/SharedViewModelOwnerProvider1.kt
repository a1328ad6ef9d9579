package com.cymevo.retail.home

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

/**
 * Both arguments come from the host activity; throws if the fragment is detached.
 */
class SharedViewModelOwnerProvider1(private val fragment: Fragment) : Lambda<a_2>(0), () -> a_2 {
    override fun invoke(): a_2 =
        a_2.from(fragment.requireActivity(), fragment.requireActivity())
}
