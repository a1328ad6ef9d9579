/*
 * Publishes a loaded pre-order summary and copies its cart total into the view model's order
 * request and restaurant local data.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.home.restaurant.model.PreOrderSummary

internal class LoadPreOrderSummarySuccess(private val viewModel: RestaurantCheckoutViewModel) {

    suspend operator fun invoke(preOrderSummary: PreOrderSummary) {
        viewModel._preOrderSummary.postValue(preOrderSummary)
        // Both copies take the same total, so the order request and the local data match the
        // summary shown.
        viewModel.orderRequest.cartTotal = preOrderSummary.cartTotal
        viewModel.restaurantLocalData.cartTotal = preOrderSummary.cartTotal
    }
}
