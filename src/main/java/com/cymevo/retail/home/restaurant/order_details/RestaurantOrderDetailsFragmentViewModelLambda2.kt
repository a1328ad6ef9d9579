/*
 * Resolves a RestaurantOrderHistoryViewModel through Koin for the given component. The qualifier,
 * owner supplier and parameters are passed on unchanged, so which store holds the view model, and
 * how long it lives, depends entirely on the owner that the supplier returns.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.content.ComponentCallbacks
import com.cymevo.retail.reorder.viewmodel.RestaurantOrderHistoryViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RestaurantOrderDetailsFragmentViewModelLambda2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Lambda<RestaurantOrderHistoryViewModel>(0), Function0<RestaurantOrderHistoryViewModel> {
    override fun invoke(): RestaurantOrderHistoryViewModel {
        return callbacks.getViewModel(qualifier, RestaurantOrderHistoryViewModel::class, owner, parameters)
    }
}
