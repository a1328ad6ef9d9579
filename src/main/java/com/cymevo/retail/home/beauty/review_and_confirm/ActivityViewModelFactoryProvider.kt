/*
 * Lazily returns the hosting activity's default view model factory, read only on invoke so a
 * detached fragment fails there.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
