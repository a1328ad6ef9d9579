/*
 * Builds a Koin view-model owner from a component that must also be a ViewModelStoreOwner.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class LocalViewModelInitializer(
    private val componentCallbacks: ComponentCallbacks
) : () -> ViewModelOwner {
    /**
     * The hard cast throws ClassCastException for other components, while the safe cast yields
     * null when there is no saved-state registry.
     */
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(
            componentCallbacks as ViewModelStoreOwner,
            componentCallbacks as? SavedStateRegistryOwner
        )
}
