/*
 * Builds a Koin ViewModelOwner from a component that must be a ViewModelStoreOwner, otherwise the
 * cast throws ClassCastException; its saved-state registry is passed only when it is also a
 * SavedStateRegistryOwner.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class ComponentViewModelOwnerProvider(
    private val callbacks: ComponentCallbacks,
) : Function0<ViewModelOwner> {

    override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(
        callbacks as ViewModelStoreOwner,
        callbacks as? SavedStateRegistryOwner,
    )
}
