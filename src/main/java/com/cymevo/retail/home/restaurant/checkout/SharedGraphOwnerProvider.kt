/*
 * Wraps the given ViewModelStoreOwner into a Koin ViewModelOwner each time it is invoked.
 */
package com.cymevo.retail.home.restaurant.checkout

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class SharedGraphOwnerProvider(private val owner: ViewModelStoreOwner) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(owner)
    }
}
