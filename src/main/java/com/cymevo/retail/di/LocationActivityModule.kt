/*
 * Registers a Koin definition that builds LocationActivityViewModel with no arguments.
 */
package com.cymevo.retail.di

import com.cymevo.retail.startup.location_selection.viewmodel.LocationActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object LocationActivityModule {

    val module = module {
        // Koin hands out a new instance per ViewModel owner.
        viewModel { LocationActivityViewModel() }
    }

}
