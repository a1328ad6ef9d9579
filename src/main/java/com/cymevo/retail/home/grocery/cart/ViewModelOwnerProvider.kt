package com.cymevo.retail.home.grocery.cart

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner as OwnerScope

class ViewModelOwnerProvider(private val callbacks: ComponentCallbacks) : () -> OwnerScope {
    /**
     * The hard cast throws if callbacks is not a ViewModelStoreOwner; the saved state owner is
     * optional and may be null.
     */
    override fun invoke(): OwnerScope = OwnerScope.from(
        callbacks as ViewModelStoreOwner,
        callbacks as? SavedStateRegistryOwner,
    )
}
