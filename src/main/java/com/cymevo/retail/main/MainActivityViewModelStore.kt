/*
 * Supplier that returns the activity's ViewModelStore each time it is invoked.
 */
package com.cymevo.retail.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
