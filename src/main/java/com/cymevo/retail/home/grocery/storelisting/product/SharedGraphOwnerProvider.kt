package com.cymevo.retail.home.grocery.storelisting.product

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class SharedGraphOwnerProvider(
    private val owner: ViewModelStoreOwner
) : () -> a_2 {
    /**
     * Each call builds a new value from the same captured owner.
     */
    override fun invoke(): a_2 = a_2.from(owner)
}
