/*
 * Registers a Koin definition that builds ReorderDetailsViewModel for injection.
 */
package com.cymevo.retail.di

import com.cymevo.retail.reorder.details.viewmodel.ReorderDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ReorderDetailsModule {

    val module = module {
        // It takes no injection parameters.
        viewModel { ReorderDetailsViewModel() }
    }

}
