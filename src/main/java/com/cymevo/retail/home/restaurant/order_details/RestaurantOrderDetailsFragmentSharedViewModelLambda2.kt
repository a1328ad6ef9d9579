package com.cymevo.retail.home.restaurant.order_details

import androidx.fragment.app.Fragment
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class RestaurantOrderDetailsFragmentSharedViewModelLambda2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Lambda<MainActivityViewModel>(0), Function0<MainActivityViewModel> {
    /**
     * The owner supplier goes on uninvoked, together with qualifier and parameters as given. The
     * only thing fixed here is the MainActivityViewModel class.
     */
    override fun invoke(): MainActivityViewModel {
        return fragment.getSharedViewModel(qualifier, MainActivityViewModel::class, owner, parameters)
    }
}
