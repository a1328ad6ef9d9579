/*
 * Resolves the shared MainActivityViewModel through Koin's getSharedViewModel, passing the stored
 * qualifier, owner factory and parameter factory on each call. With ActivityViewModelOwnerProvider
 * as owner, every fragment of the activity gets the same instance.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.fragment.app.Fragment
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class MainActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: () -> ParametersHolder,
) : () -> MainActivityViewModel {
    override fun invoke(): MainActivityViewModel {
        return fragment.getSharedViewModel(qualifier, MainActivityViewModel::class, owner, parameters)
    }
}
