/*
 * Returns the hosting activity's default view-model factory on each call; requireActivity throws
 * if the fragment is detached.
 */
package com.cymevo.retail.mybookings.beauty.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
