/*
 * Looks up VenueDetailViewModel through Koin's getSharedViewModel for the stored fragment, passing
 * along the qualifier, owner supplier and parameter definition unchanged. Each invoke repeats the
 * lookup, and the instance returned depends on the owner that the supplier produces.
 */
package com.cymevo.retail.home.beauty.service_details

import androidx.fragment.app.Fragment
import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class VenueDetailViewModelProvider(private val fragment: Fragment, private val qualifier: org.koin.core.qualifier.Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: org.koin.core.parameter.ParametersDefinition?) : Function0<VenueDetailViewModel> {
    override fun invoke(): VenueDetailViewModel {
        return fragment.getSharedViewModel(qualifier, VenueDetailViewModel::class, owner, parameters)
    }
}
