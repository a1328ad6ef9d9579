package com.cymevo.retail.home.grocery.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.utils.findNavController

class SharedGraphViewModelLambda(private val fragment: Fragment,
                                 private val navGraphId: Int,
                                 private val qualifier: mk.a_2?,
                                 private val parameters: (() -> Any?)?)
    : () -> ViewModel {
    /**
     * Called lazily, so the back stack is read only when the view model is first requested.
     */
    override operator fun invoke(): ViewModel {
        // The view model is scoped to the back stack entry of the navigation graph
        val backStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
        val storeOwner = { yj.a_2.c.a(backStackEntry) }
        return bk.a_2.a(uj.b_2.a(fragment), qualifier, storeOwner, OnlineShoppingCheckoutViewModel::class, parameters)
    }
}
