package com.cymevo.retail.home.grocery.storelisting.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.cymevo.retail.main.viewModels.MainActivityViewModel

import yj.a_2
import zj.a

/**
 * Always resolves MainActivityViewModel. The scope comes from the owner supplier, and the
 * qualifier and parameters pass through unchanged.
 */
class SharedMainViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: mk.a_2?,
    private val owner: () -> a_2,
    private val parameters: (() -> Any?)?
) : () -> ViewModel? {
    // The parameters function is passed on as is; the cast only fits its declared result type to the resolver.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModel? =
        fragment.a(qualifier, MainActivityViewModel::class, owner, parameters as (() -> Nothing)?)
}
