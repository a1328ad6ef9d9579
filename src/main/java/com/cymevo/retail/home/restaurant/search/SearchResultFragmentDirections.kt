/*
 * Describes the navigation action from the search results screen to a restaurant's detail screen
 * as a NavDirections value. The private constructors leave the companion factory as the only way
 * to create one. The factory wraps a required restaurant id plus an optional restaurant and
 * selected dish, and arguments packs them into a Bundle whenever it is read.
 */
package com.cymevo.retail.home.restaurant.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.Restaurant
import java.io.Serializable

class SearchResultFragmentDirections private constructor() {
    private data class GoToRestaurantDetail(
        val restaurantId: Long,
        val restaurant: Restaurant?,
        val selectedDish: DishSearch?
    ) : NavDirections {
        /**
         * Navigation uses this action id to look up the destination in the navigation graph.
         */
        override val actionId: Int = R.id.go_to_restaurant_detail

        override val arguments: Bundle
            /**
             * Storage is chosen from the declared class, not the runtime value, so a null
             * restaurant or dish is still written under its key with a null value.
             */
            @Suppress("CAST_NEVER_SUCCEEDS") get() {
            val result = Bundle()
            result.putLong("restaurantId", this.restaurantId)
            // If a type implements both interfaces, Parcelable is used, because it is tested
            // first.
            if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
                result.putParcelable("restaurant", this.restaurant as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
                result.putSerializable("restaurant", this.restaurant as Serializable?)
            } else {
                throw UnsupportedOperationException(Restaurant::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(DishSearch::class.java)) {
                result.putParcelable("selectedDish", this.selectedDish as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DishSearch::class.java)) {
                result.putSerializable("selectedDish", this.selectedDish as Serializable?)
            } else {
                throw UnsupportedOperationException(DishSearch::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Returns the NavDirections interface, so callers never see the private implementing
         * class.
         */
        fun goToRestaurantDetail(
            restaurantId: Long,
            restaurant: Restaurant?,
            selectedDish: DishSearch?
        ): NavDirections = GoToRestaurantDetail(restaurantId, restaurant, selectedDish)
    }
}
