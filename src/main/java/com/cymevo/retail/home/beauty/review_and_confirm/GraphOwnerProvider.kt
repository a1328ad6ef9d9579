/*
 * Wraps a navigation back stack entry as a Koin ViewModelOwner, so view models are stored against
 * that entry.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class GraphOwnerProvider(private val navEntry: ViewModelStoreOwner) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(navEntry)
    }

}
