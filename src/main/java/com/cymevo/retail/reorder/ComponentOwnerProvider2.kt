/*
 * Wraps a component as a Koin ViewModelOwner, for use as a view model provider's owner lambda.
 */
package com.cymevo.retail.reorder

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ComponentOwnerProvider2(private val callbacks: ComponentCallbacks) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // Throws ClassCastException unless the component is a ViewModelStoreOwner; the saved-state
        // owner is null if unsupported.
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
