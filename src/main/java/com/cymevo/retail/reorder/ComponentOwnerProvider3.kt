package com.cymevo.retail.reorder

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class ComponentOwnerProvider3(private val callbacks: ComponentCallbacks) :
    () -> a_2 {
    override fun invoke(): a_2 {
        // The hard cast throws unless callbacks is a ViewModelStoreOwner; the saved-state owner
        // may be null.
        return a_2.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
