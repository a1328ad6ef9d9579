package com.cymevo.retail.home.grocery.cart

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Wraps the given ViewModelStoreOwner, such as a back stack entry, as an ViewModelOwner on each call.
 */
class SharedGraphOwnerProvider(private val owner: ViewModelStoreOwner) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(owner)
}
