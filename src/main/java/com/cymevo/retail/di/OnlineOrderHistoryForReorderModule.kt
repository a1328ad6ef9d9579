/*
 * Registers a Koin definition that builds OnlineOrderHistoryForReorderViewModel for injection.
 */
package com.cymevo.retail.di

import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object OnlineOrderHistoryForReorderModule {

    val module = module {
        // Koin keeps one instance per owner's ViewModelStore.
        viewModel {
            OnlineOrderHistoryForReorderViewModel()
        }
    }

}
