package com.cymevo.retail.reorder

import androidx.fragment.app.Fragment
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import zj.b_2

/**
 * Resolves MainActivityViewModel with the given qualifier, owner and parameters; each invocation
 * calls b_2.a again.
 */
class MainActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: mk.a_2?,
    private val owner: () -> yj.a_2,
    private val parameters: (() -> Any)?
) : () -> MainActivityViewModel {
    override fun invoke(): MainActivityViewModel {
        return b_2.a(
            fragment,
            qualifier,
            MainActivityViewModel::class,
            owner,
            parameters
        )
    }
}
