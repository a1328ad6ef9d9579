package com.cymevo.retail.home.grocery.cart

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ViewModelOwner as OwnerScope

/**
 * Wraps the given ViewModelStoreOwner, such as a back stack entry, as an OwnerScope on each call.
 */
class SharedGraphOwnerProvider(private val owner: ViewModelStoreOwner) : () -> OwnerScope {
    override fun invoke(): OwnerScope = OwnerScope.from(owner)
}
