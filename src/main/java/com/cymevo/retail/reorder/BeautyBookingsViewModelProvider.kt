package com.cymevo.retail.reorder

import android.content.ComponentCallbacks
import com.cymevo.retail.mybookings.beauty.BeautyBookingsViewModel

/**
 * Resolves BeautyBookingsViewModel from any ComponentCallbacks; each invocation calls zj.a_2.a
 * again, with no caching here.
 */
class BeautyBookingsViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: mk.a_2?,
    private val owner: () -> yj.a_2,
    private val parameters: (() -> Any)?
) : () -> BeautyBookingsViewModel {
    override fun invoke(): BeautyBookingsViewModel {
        return zj.a_2.a(
            callbacks,
            qualifier,
            BeautyBookingsViewModel::class,
            owner,
            parameters
        )
    }
}
