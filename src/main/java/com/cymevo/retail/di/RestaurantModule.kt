/*
 * Registers the restaurant feature's view models with Koin so that screens can obtain them through
 * Koin's view-model injection. Each entry is a factory lambda. Some read a constructor argument
 * that the caller must pass with parametersOf, and the rest take no arguments.
 */
package com.cymevo.retail.di

import com.cymevo.retail.home.rating_review.RatingViewModel
import com.cymevo.retail.home.restaurant.cart.RestaurantCartViewModel
import com.cymevo.retail.home.restaurant.checkout.RestaurantCheckoutViewModel
import com.cymevo.retail.home.restaurant.details.detail.ReviewViewModel
import com.cymevo.retail.home.restaurant.details.menu.viewmodel.RestaurantMenuViewModel
import com.cymevo.retail.home.restaurant.home.viewModel.RestaurantListingViewModel
import com.cymevo.retail.home.restaurant.model.Dish
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.order_details.viewmodel.ReOrderViewModel
import com.cymevo.retail.home.restaurant.search.SearchResultsViewModel
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantCustomizationViewModel
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantDetailsViewModel
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantFilterViewModel
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantHomeViewModel
import com.cymevo.retail.reorder.viewmodel.RestaurantOrderHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object RestaurantModule {

    /**
     * Koin builds a view model here only when the requesting owner's ViewModelStore holds none of
     * that type, so that owner, not this module, decides how long an instance lives.
     */
    val module = module {

        viewModel<RestaurantHomeViewModel>{ RestaurantHomeViewModel() }
        viewModel<RestaurantFilterViewModel>{ RestaurantFilterViewModel() }
        // The Dish is read from the injection parameters by position, so a caller that passes
        // nothing, or a value of another type, fails when the view model is resolved rather than
        // at compile time.
        viewModel<RestaurantCustomizationViewModel>{ (dish : Dish)-> RestaurantCustomizationViewModel(dish) }
        // The id must arrive as a Long: parametersOf(5) passes an Int and does not match, so the
        // caller needs 5L.
        viewModel<RestaurantDetailsViewModel>{ (restaurantId:Long) ->
            RestaurantDetailsViewModel(restaurantId)
        }
        viewModel<RestaurantListingViewModel>{ RestaurantListingViewModel() }

        viewModel<RestaurantMenuViewModel> { (restaurantId: Long) ->
            RestaurantMenuViewModel(restaurantId)
        }
        viewModel<RestaurantCartViewModel>{ (restaurantId:Long)-> RestaurantCartViewModel(restaurantId) }
        // Checkout receives the whole Restaurant object, not its id, unlike the menu and cart
        // entries.
        viewModel<RestaurantCheckoutViewModel>{ (restaurant: Restaurant)-> RestaurantCheckoutViewModel(restaurant) }
        viewModel<RestaurantOrderHistoryViewModel>{ RestaurantOrderHistoryViewModel() }
        viewModel<ReOrderViewModel> { ReOrderViewModel()}
        viewModel<ReviewViewModel> { ReviewViewModel()}
        viewModel<RatingViewModel> { RatingViewModel()}
        viewModel<SearchResultsViewModel> { SearchResultsViewModel() }

    }
}
