/*
 * Adapts Koin's getViewModel into a zero-argument function type, so a caller holding only a
 * function reference can obtain a BeautyBookingsViewModel when it needs one.
 */
package com.cymevo.retail.reorder

import android.content.ComponentCallbacks
import com.cymevo.retail.mybookings.beauty.BeautyBookingsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Resolves BeautyBookingsViewModel from any ComponentCallbacks; each invocation calls getViewModel
 * again, with no caching here.
 */
class BeautyBookingsViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> BeautyBookingsViewModel {
    override fun invoke(): BeautyBookingsViewModel {
        // The owner lambda is passed on unevaluated, so the owning component is not resolved until
        // this call.
        return callbacks.getViewModel(
            qualifier,
            BeautyBookingsViewModel::class,
            owner,
            parameters
        )
    }
}
