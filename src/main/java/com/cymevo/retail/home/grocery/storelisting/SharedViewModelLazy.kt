package com.cymevo.retail.home.grocery.storelisting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel

class SharedViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: mk.a_2?,
    private val owner: () -> yj.a_2,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // This always resolves MainActivityViewModel. The owner lambda sets the scope, and
        // qualifier and parameters pass through unchanged.
        return zj.b_2.a(fragment, qualifier, MainActivityViewModel::class, owner, parameters)
    }
}
