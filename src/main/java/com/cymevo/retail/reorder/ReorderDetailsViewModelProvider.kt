package com.cymevo.retail.reorder

import android.content.ComponentCallbacks
import com.cymevo.retail.reorder.details.viewmodel.ReorderDetailsViewModel

/**
 * Resolves ReorderDetailsViewModel from any ComponentCallbacks; each invocation calls zj.a_2.a
 * again, with no caching here.
 */
class ReorderDetailsViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: mk.a_2?,
    private val owner: () -> yj.a_2,
    private val parameters: (() -> Any)?
) : () -> ReorderDetailsViewModel {
    override fun invoke(): ReorderDetailsViewModel {
        return zj.a_2.a(
            callbacks,
            qualifier,
            ReorderDetailsViewModel::class,
            owner,
            parameters
        )
    }
}
