/*
 * Supplies the host activity's ViewModelStore when called, so view models resolved through it are
 * scoped to the activity.
 */
package com.cymevo.retail.home.grocery.storelisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelsDefault1(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
