package com.cymevo.retail.home.beauty.review_and_confirm

import androidx.fragment.app.Fragment
import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Resolves a VenueDetailViewModel through Koin, letting the caller choose the owning store so the
 * instance is shared.
 */
class VenueDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Function0<VenueDetailViewModel> {
    override fun invoke(): VenueDetailViewModel {
        // Nothing resolves until invoke runs, and then the owner function decides which store
        // holds the view model, such as the activity's via ActivityOwnerProvider.
        return fragment.getSharedViewModel(
            qualifier,
            VenueDetailViewModel::class,
            owner,
            parameters
        )
    }
}
