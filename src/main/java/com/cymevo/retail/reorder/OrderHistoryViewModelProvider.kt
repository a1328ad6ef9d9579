package com.cymevo.retail.reorder

import androidx.fragment.app.Fragment
import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Resolves OnlineOrderHistoryForReorderViewModel with the given qualifier, owner and parameters;
 * each invocation calls getSharedViewModel again, with no caching here.
 */
class OrderHistoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> OnlineOrderHistoryForReorderViewModel {
    override fun invoke(): OnlineOrderHistoryForReorderViewModel {
        return fragment.getSharedViewModel(
            qualifier,
            OnlineOrderHistoryForReorderViewModel::class,
            owner,
            parameters
        )
    }
}
