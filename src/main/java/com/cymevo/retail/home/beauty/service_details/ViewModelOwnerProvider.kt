package com.cymevo.retail.home.beauty.service_details

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class ViewModelOwnerProvider(private val fragment: Fragment) : Function0<a_2> {
    /**
     * The host activity fills both arguments. requireActivity throws IllegalStateException if the
     * fragment is not attached.
     */
    override fun invoke(): a_2 {
        return a_2.from(fragment.requireActivity(), fragment.requireActivity())
    }

}
