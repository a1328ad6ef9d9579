package com.cymevo.retail.home.grocery.storelisting.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.cymevo.retail.main.viewModels.MainActivityViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Always resolves MainActivityViewModel. The scope comes from the owner supplier, and the
 * qualifier and parameters pass through unchanged.
 */
class SharedMainViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> Any?)?
) : () -> ViewModel? {
    // The parameters function is passed on as is; the cast only fits its declared result type to the resolver.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModel? =
        fragment.getSharedViewModel(qualifier, MainActivityViewModel::class, owner, parameters as (() -> Nothing)?)
}
