package com.cymevo.retail.home.grocery.storelisting.product

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class LocalViewModelInitializer(
    private val componentCallbacks: ComponentCallbacks
) : () -> a_2 {
    /**
     * The first cast throws if the callbacks are not a ViewModelStoreOwner; the second gives null
     * instead.
     */
    override fun invoke(): a_2 =
        a_2.from(
            componentCallbacks as ViewModelStoreOwner,
            componentCallbacks as? SavedStateRegistryOwner
        )
}
