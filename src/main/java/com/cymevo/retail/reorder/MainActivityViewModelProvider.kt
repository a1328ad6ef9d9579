/*
 * Turns Koin's getSharedViewModel into a zero-argument function, so a fragment can obtain
 * MainActivityViewModel only when first needed.
 */
package com.cymevo.retail.reorder

import androidx.fragment.app.Fragment
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Resolves MainActivityViewModel with the given qualifier, owner and parameters; each invocation
 * calls getSharedViewModel again.
 */
class MainActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> MainActivityViewModel {
    override fun invoke(): MainActivityViewModel {
        // With an owner built from the host activity, as SharedActivityOwnerProvider does,
        // fragments of that activity receive the activity-scoped instance.
        return fragment.getSharedViewModel(
            qualifier,
            MainActivityViewModel::class,
            owner,
            parameters
        )
    }
}
