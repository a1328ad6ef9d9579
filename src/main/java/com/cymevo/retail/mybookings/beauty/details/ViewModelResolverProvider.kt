/*
 * Resolves BeautyBookingDetailsViewModel through Koin's getViewModel for the given component,
 * using the qualifier, owner supplier and parameters fixed at construction. The owner supplier
 * decides which store holds the instance, and every invoke repeats the call.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ViewModelResolverProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: org.koin.core.parameter.ParametersDefinition,
) : Function0<BeautyBookingDetailsViewModel> {

    override operator fun invoke(): BeautyBookingDetailsViewModel {
        return callbacks.getViewModel(
            qualifier,
            BeautyBookingDetailsViewModel::class,
            owner,
            parameters,
        )
    }
}
