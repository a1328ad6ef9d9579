package com.cymevo.retail.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import kotlin.jvm.internal.Lambda
import zj.b_2

class SharedMainActivityViewModelProvider2(
    private val fragment: Fragment,
    private val qualifier: mk.a_2?,
    private val owner: () -> yj.a_2,
    private val parameters: (() -> Any)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * Requests MainActivityViewModel; qualifier and parameters may be null, and owner is passed on
     * without being called here.
     */
    override fun invoke(): ViewModel = b_2.a(
        fragment,
        qualifier,
        MainActivityViewModel::class,
        owner,
        parameters,
    )
}
