/*
 * Returns the hosting activity's view-model store, shared by its fragments; requireActivity throws
 * when the fragment is detached.
 */
package com.cymevo.retail.mybookings.beauty.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
