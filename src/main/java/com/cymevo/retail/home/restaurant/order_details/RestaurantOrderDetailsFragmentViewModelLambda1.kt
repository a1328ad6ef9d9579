/*
 * Yields a ViewModelOwner scoped to the given component itself. The cast to ViewModelStoreOwner
 * throws ClassCastException if the component is not one, while the SavedStateRegistryOwner cast
 * just yields null.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class RestaurantOrderDetailsFragmentViewModelLambda1(
    private val callbacks: ComponentCallbacks
) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
