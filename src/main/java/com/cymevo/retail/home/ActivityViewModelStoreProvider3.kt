/*
 * Hands out the activity's ViewModelStore on each call; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.cymevo.retail.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider3(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
