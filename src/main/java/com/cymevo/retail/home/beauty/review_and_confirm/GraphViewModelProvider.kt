/*
 * Resolves the ReviewAndConfirmViewModel from Koin, keyed to the back stack entry of the
 * navigation graph identified by navGraphId, so every screen inside that graph shares one
 * instance.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import androidx.fragment.app.Fragment
import com.cymevo.retail.home.beauty.review_and_confirm.viewmodel.ReviewAndConfirmViewModel
import com.cymevo.retail.utils.findNavController
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.android.ext.android.getKoinScope

class GraphViewModelProvider(
    private val fragment: Fragment,
    private val navGraphId: Int,
    private val qualifier: Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Function0<ReviewAndConfirmViewModel> {
    override fun invoke(): ReviewAndConfirmViewModel {
        // The view model is scoped to the navigation graph's back stack entry
        val backStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)

        // The entry is fetched each time invoke runs, so the graph must still be on the back stack
        // by then.
        val owner: Function0<ViewModelOwner> = GraphOwnerProvider(backStackEntry)

        // The fragment's Koin scope does the resolving, while the owner picks the entry's store,
        // so the view model is cleared only when the graph leaves the back stack.
        return fragment.getKoinScope().getViewModel(
            qualifier,
            owner,
            ReviewAndConfirmViewModel::class,
            parameters
        )
    }
}
