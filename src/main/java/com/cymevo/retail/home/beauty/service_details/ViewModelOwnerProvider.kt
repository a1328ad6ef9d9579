/*
 * Builds a Koin ViewModelOwner that uses the fragment's host activity as both store owner and
 * state-registry owner. requireActivity throws while the fragment is detached.
 */
package com.cymevo.retail.home.beauty.service_details

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }

}
