/*
 * Lazy supplier that returns the activity's default ViewModelProvider.Factory, read when invoked
 * rather than at construction.
 */
package com.cymevo.retail.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LocationDefaultFactory(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
