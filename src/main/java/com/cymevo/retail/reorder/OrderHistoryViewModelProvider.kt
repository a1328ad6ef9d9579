package com.cymevo.retail.reorder

import androidx.fragment.app.Fragment
import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import zj.b_2

/**
 * Resolves OnlineOrderHistoryForReorderViewModel with the given qualifier, owner and parameters;
 * each invocation calls b_2.a again, with no caching here.
 */
class OrderHistoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: mk.a_2?,
    private val owner: () -> yj.a_2,
    private val parameters: (() -> Any)?
) : () -> OnlineOrderHistoryForReorderViewModel {
    override fun invoke(): OnlineOrderHistoryForReorderViewModel {
        return b_2.a(
            fragment,
            qualifier,
            OnlineOrderHistoryForReorderViewModel::class,
            owner,
            parameters
        )
    }
}
