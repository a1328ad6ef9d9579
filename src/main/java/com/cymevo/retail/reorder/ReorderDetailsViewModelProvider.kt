/*
 * Adapts Koin's getViewModel into a zero-argument function type, so a component can obtain its
 * ReorderDetailsViewModel lazily through a plain function reference.
 */
package com.cymevo.retail.reorder

import android.content.ComponentCallbacks
import com.cymevo.retail.reorder.details.viewmodel.ReorderDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Resolves ReorderDetailsViewModel from any ComponentCallbacks; each invocation calls getViewModel
 * again, with no caching here.
 */
class ReorderDetailsViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> ReorderDetailsViewModel {
    override fun invoke(): ReorderDetailsViewModel {
        // Scoping follows the owner lambda, so the component whose owner is given decides which
        // store holds the instance.
        return callbacks.getViewModel(
            qualifier,
            ReorderDetailsViewModel::class,
            owner,
            parameters
        )
    }
}
