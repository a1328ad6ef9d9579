/*
 * Lazily resolves MainActivityViewModel with Koin's getSharedViewModel. The owner lambda decides
 * which store holds the instance, and the optional qualifier and parameters pass through
 * unchanged.
 */
package com.cymevo.retail.home.grocery.storelisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class SharedViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return fragment.getSharedViewModel(qualifier, MainActivityViewModel::class, owner, parameters)
    }
}
