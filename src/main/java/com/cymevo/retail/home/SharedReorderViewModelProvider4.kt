/*
 * Resolves OnlineOrderHistoryForReorderViewModel from Koin on each invoke, and the owner function
 * picks which ViewModelStore holds it, so an activity owner lets fragments of that activity share
 * one instance.
 */
package com.cymevo.retail.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class SharedReorderViewModelProvider4(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: org.koin.core.parameter.ParametersDefinition?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * A null qualifier selects Koin's unqualified definition, and null parameters mean no
     * constructor arguments.
     */
    override fun invoke(): ViewModel = fragment.getSharedViewModel(
        qualifier,
        OnlineOrderHistoryForReorderViewModel::class,
        owner,
        parameters,
    )
}
