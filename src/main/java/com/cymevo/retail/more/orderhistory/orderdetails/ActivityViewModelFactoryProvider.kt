/*
 * Returns the host activity's default ViewModel factory on each call; throws if the fragment is
 * detached.
 */
package com.cymevo.retail.more.orderhistory.orderdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
