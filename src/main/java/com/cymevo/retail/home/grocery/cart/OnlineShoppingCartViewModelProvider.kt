package com.cymevo.retail.home.grocery.cart

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModel

import com.cymevo.retail.home.grocery.cart.viewmodel.OnlineShoppingCartViewModel

import mk.ParamsHolder
import mk.Qualifier

import yj.OwnerScope
import zj.ViewModelResolver

/**
 * Resolves OnlineShoppingCartViewModel for the component; the owner function picks the store that
 * holds it, and qualifier and parameters may be null.
 */
class OnlineShoppingCartViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> OwnerScope,
    private val parameters: (() -> ParamsHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        ViewModelResolver.resolve(
            callbacks,
            qualifier,
            OnlineShoppingCartViewModel::class,
            owner,
            parameters,
        )
}
