/*
 * Wraps any given view-model store owner, such as a navigation back-stack entry, into a Koin owner
 * without a saved-state registry.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class SharedGraphOwnerProvider(
    private val owner: ViewModelStoreOwner
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(owner)
}
