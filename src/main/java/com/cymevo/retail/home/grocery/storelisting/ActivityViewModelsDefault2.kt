/*
 * Supplies the host activity's default view model factory when called; requireActivity throws if
 * the fragment is not yet attached.
 */
package com.cymevo.retail.home.grocery.storelisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelsDefault2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
