/*
 * Builds the cart screen's navigation actions. openRestaurantCheckout wraps the restaurant and
 * promo codes in a private NavDirections under R.id.open_restaurant_checkout. openLoginFlow passes
 * the login flow on to TabOnlineShoppingDirections. The private constructor leaves the companion
 * as the only way in.
 */
package com.cymevo.retail.home.restaurant.cart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.model.enums.LoginTypeFlow

class RestaurantCartItemsFragmentDirections private constructor() {
    /** To the checkout, with the keys of the cart's own arguments. */
    private data class OpenRestaurantCheckout(
        val restaurant: Restaurant,
        val promoCodes: Array<ApplicablePromoCodes>
    ) : NavDirections {
        override val actionId: Int = R.id.open_restaurant_checkout

        /**
         * The bundle is built anew on each read, from the values the direction was created with.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same keys and Parcelable casts as
                // RestaurantCartItemsFragmentArgs.toBundle, so fromBundle there can read this
                // bundle back.
                result.putParcelable("restaurant", this.restaurant as Parcelable)
                @Suppress("UNCHECKED_CAST")
                result.putParcelableArray("promoCodes", this.promoCodes as Array<Parcelable>)
                return result
            }
    }

    companion object {
        fun openRestaurantCheckout(
            restaurant: Restaurant,
            promoCodes: Array<ApplicablePromoCodes>
        ): NavDirections = OpenRestaurantCheckout(restaurant, promoCodes)

        /**
         * Returns whatever TabOnlineShoppingDirections.openLoginFlow builds for loginFlow,
         * unchanged.
         */
        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            TabOnlineShoppingDirections.openLoginFlow(loginFlow)
    }
}
