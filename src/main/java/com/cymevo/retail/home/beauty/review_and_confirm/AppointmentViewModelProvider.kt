/*
 * Resolves the AppointmentViewModel through Koin from a store chosen by the supplied owner
 * function, so several screens can share one instance.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import androidx.fragment.app.Fragment
import com.cymevo.retail.home.beauty.appointment.viewmodel.AppointmentViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class AppointmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Function0<AppointmentViewModel> {
    override fun invoke(): AppointmentViewModel {
        // The owner function runs only here; with ActivityOwnerProvider it picks the activity's
        // store, and the qualifier and parameters pass to Koin unchanged.
        return fragment.getSharedViewModel(
            qualifier,
            AppointmentViewModel::class,
            owner,
            parameters
        )
    }
}
