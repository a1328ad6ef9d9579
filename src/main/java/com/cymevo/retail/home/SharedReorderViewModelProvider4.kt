package com.cymevo.retail.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import kotlin.jvm.internal.Lambda
import zj.b_2

class SharedReorderViewModelProvider4(
    private val fragment: Fragment,
    private val qualifier: mk.a_2?,
    private val owner: () -> yj.a_2,
    private val parameters: (() -> Any)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * Requests OnlineOrderHistoryForReorderViewModel; nullable qualifier and parameters, and the
     * uncalled owner function, are passed through unchanged.
     */
    override fun invoke(): ViewModel = b_2.a(
        fragment,
        qualifier,
        OnlineOrderHistoryForReorderViewModel::class,
        owner,
        parameters,
    )
}
