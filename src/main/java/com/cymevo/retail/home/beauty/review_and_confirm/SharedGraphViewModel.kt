package com.cymevo.retail.home.beauty.review_and_confirm

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.cymevo.retail.utils.sharedGraphViewModel as graphViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** The view model shared by the screens of a navigation graph (utils' sharedGraphViewModel), for this package's screens. */
inline fun <reified VM : ViewModel> Fragment.sharedGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<VM> = graphViewModel(navGraphId, qualifier, parameters)
