/*
 * Supplies a Koin ViewModelOwner taken from a component that is also a ViewModelStoreOwner.
 */
package com.cymevo.retail.main

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class MainActivityViewModelOwnerProvider(private val callbacks: ComponentCallbacks) : Function0<ViewModelOwner> {
    /**
     * A non-ViewModelStoreOwner makes the hard cast throw; a missing SavedStateRegistryOwner only
     * yields null for the second argument.
     */
    override fun invoke() = ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
