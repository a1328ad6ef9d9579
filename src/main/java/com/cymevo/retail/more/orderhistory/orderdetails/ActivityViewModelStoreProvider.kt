/*
 * Returns the host activity's ViewModelStore on each call; throws if the fragment is not attached.
 */
package com.cymevo.retail.more.orderhistory.orderdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
