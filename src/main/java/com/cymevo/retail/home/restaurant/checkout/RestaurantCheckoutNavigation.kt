/*
 * Defines the destinations a restaurant checkout can navigate to, each case carrying the data its
 * target needs, such as the restaurant, pre-order summary or placed order.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.home.restaurant.model.PreOrderSummary
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.PlaceOrderResponse

/**
 * Sealed, so a when expression over these cases can be exhaustive without an else branch, and
 * adding a case makes each such expression fail to compile.
 */
sealed class RestaurantCheckoutNavigation {
    data class OpenPaymentMethodSelector(val store: Restaurant) : RestaurantCheckoutNavigation()
    data class OpenAddCardScreen(val order: PlaceOrderResponse) : RestaurantCheckoutNavigation()
    data class OpenAddPromoCodeDialog(val paymentMethod: PaymentMethods, val summary: PreOrderSummary) : RestaurantCheckoutNavigation()
    data class OpenDeliveryTimePicker(val store: Restaurant, val preOrderSummary: PreOrderSummary) : RestaurantCheckoutNavigation()
    data class OpenOrderStatusScreen(val order: RestaurantOrderResponse) : RestaurantCheckoutNavigation()
    /**
     * A single object, as this case carries no data.
     */
    object GoToHomeScreen : RestaurantCheckoutNavigation()
}
