package com.cymevo.retail.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A view model shared by the screens of the navigation graph [navGraphId]: scoped to the graph's
 * back stack entry, created by Koin with [parameters] the first time it is asked for there.
 */
inline fun <reified VM : ViewModel> Fragment.sharedGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    val owner = findNavController().getViewModelStoreOwner(navGraphId)
    getKoin().getViewModel(qualifier, { ViewModelOwner.from(owner) }, VM::class, parameters)
}
