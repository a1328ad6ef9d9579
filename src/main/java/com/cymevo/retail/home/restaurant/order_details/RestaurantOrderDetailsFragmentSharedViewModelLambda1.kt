/*
 * Yields a ViewModelOwner scoped to the fragment's host activity, so view models resolved through
 * it are shared across that activity. requireActivity throws if the fragment is detached.
 */
package com.cymevo.retail.home.restaurant.order_details

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class RestaurantOrderDetailsFragmentSharedViewModelLambda1(
    private val fragment: Fragment
) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
