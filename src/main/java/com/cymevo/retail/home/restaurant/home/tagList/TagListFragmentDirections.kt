/*
 * Builds the navigation actions that leave the tag list screen. One goes to restaurant detail and
 * carries a restaurant id, a Restaurant and an optional DishSearch. The other goes to restaurant
 * sort and carries no arguments. The detail action builds a fresh Bundle each time arguments is
 * read. It uses the keys "restaurantId", "restaurant" and "selectedDish", which must match the
 * names the destination reads.
 */
package com.cymevo.retail.home.restaurant.home.tagList

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.Restaurant
import java.io.Serializable

/**
 * The constructor is private, so callers get directions only through the companion factories.
 */
class TagListFragmentDirections private constructor() {
    /**
     * Because this is a data class, two actions with the same three values compare equal.
     */
    private data class GoToRestaurantDetail(
        val restaurantId: Long,
        val restaurant: Restaurant,
        val selectedDish: DishSearch?
    ) : NavDirections {
        override val actionId: Int = R.id.go_to_restaurant_detail

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The id is stored as a primitive long.
                result.putLong("restaurantId", this.restaurantId)
                if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
                    result.putParcelable("restaurant", this.restaurant as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
                    result.putSerializable("restaurant", this.restaurant as Serializable)
                } else {
                    throw UnsupportedOperationException(Restaurant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // selectedDish may be null. The nullable cast then puts a null entry under
                // "selectedDish", so the key is present even when no dish was chosen.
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
        fun goToRestaurantDetail(
            restaurantId: Long,
            restaurant: Restaurant,
            selectedDish: DishSearch?
        ): NavDirections = GoToRestaurantDetail(restaurantId, restaurant, selectedDish)

        /**
         * ActionOnlyNavDirections only names the action and supplies an empty argument Bundle.
         */
        fun goToRestaurantSort(): NavDirections =
                ActionOnlyNavDirections(R.id.go_to_restaurant_sort)
    }
}
