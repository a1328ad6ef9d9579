/*
 * Lazily resolves a StoreLandingGraphViewModel through the fragment's Koin scope, passing the
 * optional qualifier and parameters through. The owner is the navigation graph's back stack entry,
 * not the fragment, so fragments inside that graph share the instance while the graph stays on the
 * back stack.
 */
package com.cymevo.retail.home.grocery.storelisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.utils.findNavController
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.scope.getViewModel

class SharedGraphViewModelLazy(
    private val fragment: Fragment,
    private val navGraphId: Int,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> ViewModel {

    // Resolves the view model scoped to the back stack entry of the given navigation graph.
    override fun invoke(): ViewModel {
        // getBackStackEntry throws if the graph is not on the back stack, so invoke must run only
        // while it is.
        val backStackEntry: ViewModelStoreOwner = fragment.findNavController().getBackStackEntry(navGraphId)
        val ownerProducer = { org.koin.androidx.viewmodel.ViewModelOwner.from(backStackEntry) }
        return fragment.getKoinScope().getViewModel(
            qualifier,
            ownerProducer,
            StoreLandingGraphViewModel::class,
            parameters
        )
    }
}
