package com.cymevo.retail.reorder

import android.content.ComponentCallbacks
import com.cymevo.retail.reorder.viewmodel.RestaurantOrderHistoryViewModel

/**
 * Resolves RestaurantOrderHistoryViewModel from any ComponentCallbacks; each invocation calls
 * zj.a_2.a again, with no caching here.
 */
class RestaurantOrderHistoryViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: mk.a_2?,
    private val owner: () -> yj.a_2,
    private val parameters: (() -> Any)?
) : () -> RestaurantOrderHistoryViewModel {
    override fun invoke(): RestaurantOrderHistoryViewModel {
        return zj.a_2.a(
            callbacks,
            qualifier,
            RestaurantOrderHistoryViewModel::class,
            owner,
            parameters
        )
    }
}
