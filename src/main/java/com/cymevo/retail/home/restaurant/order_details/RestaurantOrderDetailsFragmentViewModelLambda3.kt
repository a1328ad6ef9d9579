/*
 * Builds a ViewModelOwner from the component itself, the same way as
 * RestaurantOrderDetailsFragmentViewModelLambda1. A component that is not a ViewModelStoreOwner
 * fails the cast with ClassCastException, and a missing SavedStateRegistryOwner becomes null.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class RestaurantOrderDetailsFragmentViewModelLambda3(
    private val callbacks: ComponentCallbacks
) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
