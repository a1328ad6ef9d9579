/*
 * Registers a Koin definition that builds FeedbackViewModel for injection.
 */
package com.cymevo.retail.di

import com.cymevo.retail.home.grocery.checkout.orderfeedback.viewmodel.FeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object OnlineOrderFeedbackModule {

    val module = module {
        // No parameters are needed, so callers resolve it without parametersOf.
        viewModel {
            FeedbackViewModel()
        }
    }

}
