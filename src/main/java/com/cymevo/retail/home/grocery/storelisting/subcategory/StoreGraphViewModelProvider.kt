/*
 * Resolves the StoreLandingGraphViewModel through Koin, owned by the back-stack entry of graph
 * navGraphId. The view model is then shared by the destinations in that graph and lives as long as
 * its entry. The entry is looked up on each call, and getBackStackEntry throws when that graph is
 * not on the back stack.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.fragment.app.Fragment
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.utils.findNavController
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.scope.getViewModel

class StoreGraphViewModelProvider(
    private val fragment: Fragment,
    private val navGraphId: Int,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: () -> ParametersHolder,
) : () -> StoreLandingGraphViewModel {
    override fun invoke(): StoreLandingGraphViewModel {
        val navGraphViewModelStoreOwner = BackStackEntryOwnerProvider(fragment.findNavController().getBackStackEntry(navGraphId))
        return fragment.getKoinScope().getViewModel(
            qualifier,
            navGraphViewModelStoreOwner,
            StoreLandingGraphViewModel::class,
            parameters
        )
    }
}
