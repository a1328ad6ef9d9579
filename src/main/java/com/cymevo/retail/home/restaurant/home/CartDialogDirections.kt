/*
 * Builds the navigation action that opens restaurant details, pairing the destination action id
 * with a Bundle of five arguments. Callers get an instance only through the companion factory,
 * because both the outer constructor and the directions class are private. Each read of arguments
 * builds a new Bundle and picks putParcelable or putSerializable by a run-time type check. A
 * Restaurant or DishSearch type that is neither Parcelable nor Serializable throws when arguments
 * is read, while such a deepLink type is just left out.
 */
package com.cymevo.retail.home.restaurant.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.model.enums.DeepLinkEnum
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class CartDialogDirections private constructor() {
  private data class OpenRestaurantDetails(
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
    public val restaurantId: Long,
    public val chainId: String? = "null",
    public val restaurant: Restaurant?,
    public val selectedDish: DishSearch?
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.open_restaurant_details

    /**
     * A fresh Bundle is built on every read, so changing a returned Bundle does not alter later
     * reads.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putParcelable("deepLink", this.deepLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putSerializable("deepLink", this.deepLink as Serializable)
        }
        result.putLong("restaurantId", this.restaurantId)
        // chainId may be a null reference, which is stored as a null entry; when the caller omits
        // it, the four-letter string "null" is stored instead.
        result.putString("chainId", this.chainId)
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
          // The cast is to a nullable type, so a null restaurant is still written under its key as
          // a null value.
          result.putParcelable("restaurant", this.restaurant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putSerializable("restaurant", this.restaurant as Serializable?)
        } else {
          // The exception is raised when arguments is read, not when the directions object is
          // created.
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
     * deepLink and chainId have defaults, so callers must name the later arguments or pass all
     * five.
     */
    public fun openRestaurantDetails(
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
      restaurantId: Long,
      chainId: String? = "null",
      restaurant: Restaurant?,
      selectedDish: DishSearch?
    ): NavDirections = OpenRestaurantDetails(deepLink, restaurantId, chainId, restaurant,
        selectedDish)
  }
}
