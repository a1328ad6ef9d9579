package com.cymevo.retail.home.restaurant.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.cymevo.retail.utils.findNavController

import org.koin.android.ext.android.getKoin

import org.koin.core.parameter.ParametersHolder

import org.koin.core.qualifier.Qualifier

import org.koin.androidx.viewmodel.koin.getViewModel

class SharedGraphViewModelProvider(private val fragment: Fragment, private val navGraphId: Int, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The view model is kept by the navigation graph's back stack entry, so the graph's screens share it
        val navGraph = fragment.findNavController().getBackStackEntry(navGraphId)
        val owner = SharedGraphOwnerProvider(navGraph)
        // This always resolves RestaurantCheckoutViewModel. The qualifier and parameters may both
        // be null.
        return fragment.getKoin().getViewModel(qualifier, owner, RestaurantCheckoutViewModel::class, parameters)
    }
}
