/*
 * Gives Koin an owner backed by the host activity; requireActivity, called twice, throws
 * IllegalStateException while the fragment is detached.
 */
package com.cymevo.retail.home

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwnerProvider3(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
