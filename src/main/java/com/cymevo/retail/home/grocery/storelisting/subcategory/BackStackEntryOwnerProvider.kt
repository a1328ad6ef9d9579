/*
 * Builds a Koin ViewModelOwner from a navigation back-stack entry, so resolved view models live as
 * long as that entry.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.navigation.NavBackStackEntry
import org.koin.androidx.viewmodel.ViewModelOwner

class BackStackEntryOwnerProvider(private val entry: NavBackStackEntry) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(entry)
    }
}
