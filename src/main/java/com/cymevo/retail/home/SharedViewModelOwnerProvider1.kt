/*
 * Wraps the host activity as a Koin ViewModelOwner, acting as both store owner and saved-state
 * registry, so shared ViewModels are activity-scoped.
 */
package com.cymevo.retail.home

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwnerProvider1(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
