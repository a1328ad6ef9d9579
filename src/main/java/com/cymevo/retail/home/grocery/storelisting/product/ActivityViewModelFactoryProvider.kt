/*
 * Returns the hosting activity's default view-model factory on each call; requireActivity throws
 * if the fragment is not attached.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
