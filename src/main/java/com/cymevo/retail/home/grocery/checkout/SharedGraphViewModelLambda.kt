/*
 * Lazily resolves the checkout view model from Koin, scoped to a navigation graph's back stack
 * entry, so fragments inside that graph share one instance.
 */
package com.cymevo.retail.home.grocery.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.utils.findNavController
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.scope.getViewModel

class SharedGraphViewModelLambda(private val fragment: Fragment,
                                 private val navGraphId: Int,
                                 private val qualifier: org.koin.core.qualifier.Qualifier?,
                                 private val parameters: org.koin.core.parameter.ParametersDefinition?)
    : () -> ViewModel {
    /**
     * Each call looks up the entry again, so it must run while the graph is on the back stack; the
     * class requested is always OnlineShoppingCheckoutViewModel, whatever the caller expects.
     */
    override operator fun invoke(): ViewModel {
        // The view model is scoped to the back stack entry of the navigation graph
        val backStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
        val storeOwner = { org.koin.androidx.viewmodel.ViewModelOwner.from(backStackEntry) }
        return fragment.getKoinScope().getViewModel(qualifier, storeOwner, OnlineShoppingCheckoutViewModel::class, parameters)
    }
}
