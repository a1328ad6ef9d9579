/*
 * Lazily returns the hosting activity's ViewModelStore, so view models kept there outlive this
 * single fragment.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
