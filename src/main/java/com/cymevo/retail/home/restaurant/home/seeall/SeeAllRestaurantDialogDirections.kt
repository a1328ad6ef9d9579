/*
 * Builds the navigation action from the see-all sheet to the restaurant detail screen. The
 * companion factory is the only way to create it. The private data class it returns supplies the
 * action id and packs its three values into a Bundle whenever arguments is read.
 */
package com.cymevo.retail.home.restaurant.home.seeall

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.Restaurant
import java.io.Serializable

class SeeAllRestaurantDialogDirections private constructor() {
    /**
     * As a data class, two actions with the same id, restaurant and dish compare equal.
     */
    private data class GoToRestaurantDetail(
            val restaurantId: Long,

            val restaurant: Restaurant,

            val selectedDish: DishSearch?
    ) : NavDirections {
        override val actionId: Int get() = R.id.go_to_restaurant_detail

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("restaurantId", this.restaurantId)
            if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
                result.putParcelable("restaurant", this.restaurant as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
                result.putSerializable("restaurant", this.restaurant as Serializable)
            } else {
                throw UnsupportedOperationException(Restaurant::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(DishSearch::class.java)) {
                // The nullable cast lets a null selectedDish still be stored under its key.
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
         * selectedDish defaults to null. SeeAllRestaurantDialog passes only the id and the
         * restaurant.
         */
        fun goToRestaurantDetail(
            restaurantId: Long,
            restaurant: Restaurant,
            selectedDish: DishSearch? = null
        ): NavDirections = GoToRestaurantDetail(restaurantId, restaurant, selectedDish)
    }
}
