/*
 * A function object that resolves OnlineShoppingCartViewModel through Koin for the given
 * component, qualifier, owner and parameters.
 */
package com.cymevo.retail.home.grocery.cart

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModel

import com.cymevo.retail.home.grocery.cart.viewmodel.OnlineShoppingCartViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OnlineShoppingCartViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * Each invoke repeats the Koin lookup. The owner and parameters lambdas are handed over
     * unevaluated, so their values are read at lookup time.
     */
    override fun invoke(): ViewModel =
        callbacks.getViewModel(
            qualifier,
            OnlineShoppingCartViewModel::class,
            owner,
            parameters,
        )
}
