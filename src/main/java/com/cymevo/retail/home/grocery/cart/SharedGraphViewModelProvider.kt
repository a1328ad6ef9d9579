/*
 * A function object that, when invoked, finds the graph's back stack entry through the fragment's
 * nav controller. It then has the fragment's Koin scope provide the StoreLandingGraphViewModel
 * stored in that entry, so screens in the same graph share one instance.
 */
package com.cymevo.retail.home.grocery.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.utils.findNavController

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.android.ext.android.getKoinScope

// Resolves the view model owned by the back stack entry of the given navigation graph.
class SharedGraphViewModelProvider(
    private val fragment: Fragment,
    private val navGraphId: Int,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // A fresh lookup is made on each invoke, so it needs the graph to be on the back stack at
        // that moment.
        val navGraph = fragment.findNavController().getBackStackEntry(navGraphId)
        val owner = SharedGraphOwnerProvider(navGraph)
        return fragment.getKoinScope().getViewModel(
            qualifier,
            owner,
            StoreLandingGraphViewModel::class,
            parameters,
        )
    }
}
