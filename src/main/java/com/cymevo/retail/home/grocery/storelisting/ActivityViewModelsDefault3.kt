/*
 * Returns the host activity's ViewModelStore when invoked; calling it before the fragment attaches
 * throws from requireActivity.
 */
package com.cymevo.retail.home.grocery.storelisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelsDefault3(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
