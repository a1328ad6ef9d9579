/*
 * Resolves MainActivityViewModel through Koin's getSharedViewModel, passing the stored qualifier,
 * owner function and parameters unchanged, so the instance lives in the owner's store rather than
 * the fragment's.
 */
package com.cymevo.retail.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class SharedMainActivityViewModelProvider2(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: org.koin.core.parameter.ParametersDefinition?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    override fun invoke(): ViewModel = fragment.getSharedViewModel(
        qualifier,
        MainActivityViewModel::class,
        owner,
        parameters,
    )
}
