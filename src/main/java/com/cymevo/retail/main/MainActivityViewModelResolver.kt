/*
 * Function object that resolves MainActivityViewModel through Koin's getViewModel extension on a
 * ComponentCallbacks. It passes the stored qualifier, possibly null, along with suppliers for the
 * view model owner and the construction parameters.
 */
package com.cymevo.retail.main

import android.content.ComponentCallbacks
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainActivityViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>
) : Function0<MainActivityViewModel> {
    /**
     * The owner and parameters suppliers are handed over without being invoked, leaving Koin to
     * call them when it looks up or creates the view model.
     */
    override fun invoke() = callbacks.getViewModel(
        qualifier,
        MainActivityViewModel::class,
        owner,
        parameters
    )
}
