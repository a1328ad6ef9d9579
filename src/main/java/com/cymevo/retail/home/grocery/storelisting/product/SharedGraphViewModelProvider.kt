/*
 * Resolves StoreLandingGraphViewModel through Koin and scopes it to the back-stack entry of a
 * navigation graph. Every destination in that graph that resolves it this way gets the same
 * instance, which lives as long as the graph stays on the back stack.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.utils.findNavController

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.scope.getViewModel

class SharedGraphViewModelProvider(
    private val fragment: Fragment,
    private val navGraphId: Int,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel? {
    // The parameters function is passed on as is; the cast only fits its declared result type to the resolver.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModel? {
        // getBackStackEntry throws IllegalArgumentException if navGraphId is not on the current
        // back stack, so this must run while that graph is active.
        val backStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
        val ownerProvider = SharedGraphOwnerProvider(backStackEntry)
        // The back-stack entry goes to Koin wrapped in SharedGraphOwnerProvider, and the qualifier
        // and parameters pass through unchanged.
        return this.fragment.getKoinScope().getViewModel(
            qualifier,
            ownerProvider,
            StoreLandingGraphViewModel::class,
            parameters as (() -> Nothing)?
        )
    }
}
