/*
 * Builds a Koin module that tells the dependency injector how to create the beauty, booking,
 * cleaning, PCR and payment-authorization view models. Screens get them through Koin's view-model
 * lookup, which finds each definition by its class. Any constructor arguments come from the
 * parameters the caller passes at that point.
 */
package com.cymevo.retail.di

import com.cymevo.retail.home.beauty.appointment.viewmodel.AppointmentViewModel
import com.cymevo.retail.home.beauty.cart.viewmodel.BeautyCartViewModel
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.home.athome.AtHomeViewModel
import com.cymevo.retail.home.beauty.home.insalon.categories.viewModel.CategoriesViewModel
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.review_and_confirm.viewmodel.ReviewAndConfirmViewModel
import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel
import com.cymevo.retail.home.cleaning_service.viewmodel.CleaningServiceViewModel
import com.cymevo.retail.home.pcr.PCRViewModel
import com.cymevo.retail.more.payment.authorizePayment.AuthorizeViewModel
import com.cymevo.retail.mybookings.beauty.BeautyBookingsViewModel
import com.cymevo.retail.mybookings.beauty.details.BeautyBookingDetailsViewModel
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object BeautyModule {

    val module = module {
        viewModel { InSalonHomeViewModel() }
        // Destructured parameters are read by position, so the caller must pass the selected
        // category first and the location IntArray second. A wrong order or type fails only when
        // this definition runs.
        viewModel { (selectedCategory: CategoriesAndSubCategoriesWithHeader, locations: IntArray) ->
            CategoriesViewModel(
                selectedCategory,
                locations
            )
        }
        // Expects one Long location id as its only parameter.
        viewModel { (locationId: Long) ->
            VenueDetailViewModel(locationId)
        }
        viewModel { AtHomeViewModel() }
        viewModel { PCRViewModel() }
        viewModel { AppointmentViewModel() }
        viewModel { (locationId: Long) -> BeautyCartViewModel(locationId) }
        viewModel { (booking: BeautyBooking) -> BeautyBookingDetailsViewModel(booking) }
        // Takes three positional parameters. The cart list is declared as List<*> and cast to
        // List<BeautyCartViewDto> before it is handed on.
        viewModel { (saloon: BeautyAvailableLocations, chainId: Int, cartItems: List<*>) ->
            ReviewAndConfirmViewModel(saloon, chainId, cartItems as List<BeautyCartViewDto>)
        }
        viewModel { (bookingId: Long) -> AuthorizeViewModel(bookingId) }
        viewModel { BeautyBookingsViewModel() }
        viewModel { CleaningServiceViewModel() }
    }
}
