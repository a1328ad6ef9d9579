package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.navigation.NavBackStackEntry
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class BackStackEntryOwnerProvider(private val entry: NavBackStackEntry) : () -> a_2 {
    /**
     * Builds a new owner from the entry on each call.
     */
    override fun invoke(): a_2 {
        return a_2.from(entry)
    }
}
