/*
 * Returns the host activity's ViewModelStore, so ViewModels stored there are shared with the
 * activity and outlive the fragment.
 */
package com.cymevo.retail.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider1(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
