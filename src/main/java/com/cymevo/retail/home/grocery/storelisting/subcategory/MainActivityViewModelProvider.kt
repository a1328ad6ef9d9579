package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.fragment.app.Fragment
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import org.koin.core.parameter.ParametersHolder

class MainActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: mk.a_2?,
    private val owner: () -> yj.a_2,
    private val parameters: () -> ParametersHolder,
) : () -> MainActivityViewModel {
    override fun invoke(): MainActivityViewModel {
        // owner and parameters are passed as functions, and their values come from the caller.
        return zj.b_2.a(fragment, qualifier, MainActivityViewModel::class, owner, parameters)
    }
}
