/*
 * Resolves a ReOrderViewModel through Koin for the given component, passing the qualifier, owner
 * supplier and parameters unchanged. The store that keeps the instance, and so whether repeated
 * calls get the same one, follows from the owner that the supplier returns.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.content.ComponentCallbacks
import com.cymevo.retail.home.restaurant.order_details.viewmodel.ReOrderViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RestaurantOrderDetailsFragmentViewModelLambda4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Lambda<ReOrderViewModel>(0), Function0<ReOrderViewModel> {
    override fun invoke(): ReOrderViewModel {
        return callbacks.getViewModel(qualifier, ReOrderViewModel::class, owner, parameters)
    }
}
