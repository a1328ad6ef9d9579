package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.fragment.app.Fragment
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.utils.findNavController
import org.koin.core.parameter.ParametersHolder

class StoreGraphViewModelProvider(
    private val fragment: Fragment,
    private val navGraphId: Int,
    private val qualifier: mk.a_2?,
    private val parameters: () -> ParametersHolder,
) : () -> StoreLandingGraphViewModel {
    override fun invoke(): StoreLandingGraphViewModel {
        // getBackStackEntry throws IllegalArgumentException when navGraphId is not on the back
        // stack, so call only while that graph is open.
        val navGraphViewModelStoreOwner = BackStackEntryOwnerProvider(fragment.findNavController().getBackStackEntry(navGraphId))
        return bk.a_2.a(
            uj.b_2.a(fragment),
            qualifier,
            navGraphViewModelStoreOwner,
            StoreLandingGraphViewModel::class,
            parameters
        )
    }
}
