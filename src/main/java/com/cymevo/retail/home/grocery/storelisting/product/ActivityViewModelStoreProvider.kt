/*
 * Returns the hosting activity's view-model store, so view models created with it outlive the
 * fragment and are shared.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
