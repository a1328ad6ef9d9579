/*
 * Adapts Koin's getViewModel into a zero-argument function type, so a component can obtain its
 * RestaurantOrderHistoryViewModel lazily through a plain function reference.
 */
package com.cymevo.retail.reorder

import android.content.ComponentCallbacks
import com.cymevo.retail.reorder.viewmodel.RestaurantOrderHistoryViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Resolves RestaurantOrderHistoryViewModel from any ComponentCallbacks; each invocation calls
 * getViewModel again, with no caching here.
 */
class RestaurantOrderHistoryViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> RestaurantOrderHistoryViewModel {
    override fun invoke(): RestaurantOrderHistoryViewModel {
        // The owner lambda is passed on unevaluated, so Koin resolves the owning store only at
        // this call, not when the provider is built.
        return callbacks.getViewModel(
            qualifier,
            RestaurantOrderHistoryViewModel::class,
            owner,
            parameters
        )
    }
}
