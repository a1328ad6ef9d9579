/*
 * Builds the navigation requests that leave the restaurant home screen, one companion factory per
 * action. Actions with no arguments return an ActionOnlyNavDirections with only the action id.
 * Actions with arguments return a private data class that keeps the values and packs them into a
 * new Bundle, under fixed string keys, each time its arguments property is read. Callers only
 * receive the NavDirections interface and never see the concrete classes.
 */
package com.cymevo.retail.home.restaurant.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantTags
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.OrderFlow
import java.io.Serializable

/**
 * The private constructor stops instances from being made, so all access goes through the
 * companion object.
 */
class OnlineShoppingRestaurantFragmentDirections private constructor() {
  private data class OpenRestaurantDetails(
    public val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
    public val restaurantId: Long,
    public val chainId: String? = "null",
    public val restaurant: Restaurant?,
    public val selectedDish: DishSearch?,
    public val orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER
  ) : NavDirections {
    public override val actionId: Int = R.id.open_restaurant_details

    public override val arguments: Bundle
      /**
       * The casts below only run after an isAssignableFrom check on the declared class, so the
       * compiler's cast warning is silenced.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable. This chain has no else branch, so if
        // DeepLinkEnum is neither, no "deepLink" entry is written and no error is raised.
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putParcelable("deepLink", deepLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putSerializable("deepLink", deepLink as Serializable)
        }
        result.putLong("restaurantId", this.restaurantId)
        result.putString("chainId", this.chainId)
        // Restaurant may be null; the nullable cast then stores null under the key. If the class
        // is neither Parcelable nor Serializable, the failure happens when arguments is read, not
        // when the directions object is built.
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putParcelable("restaurant", restaurant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putSerializable("restaurant", restaurant as Serializable?)
        } else {
          throw UnsupportedOperationException(Restaurant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(DishSearch::class.java)) {
          result.putParcelable("selectedDish", selectedDish as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DishSearch::class.java)) {
          result.putSerializable("selectedDish", selectedDish as Serializable?)
        } else {
          throw UnsupportedOperationException(DishSearch::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Like deepLink, a type that is neither Parcelable nor Serializable is skipped silently
        // instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putParcelable("orderFlow", orderFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putSerializable("orderFlow", orderFlow as Serializable)
        }
        return result
      }
  }

  /**
   * tagInfo is non-null, so the non-nullable cast always has a value to store.
   */
  private data class GoToTagList(
    public val tagInfo: RestaurantTags
  ) : NavDirections {
    public override val actionId: Int = R.id.go_to_tag_list

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RestaurantTags::class.java)) {
          result.putParcelable("tagInfo", tagInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantTags::class.java)) {
          result.putSerializable("tagInfo", tagInfo as Serializable)
        } else {
          throw UnsupportedOperationException(RestaurantTags::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class GoToSearchTopTrending(
    public val availableRestaurantDeliveryAreaIds: IntArray,
    public val availableRestaurantIds: IntArray
  ) : NavDirections {
    public override val actionId: Int = R.id.go_to_search_top_trending

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Both arrays are placed under their own keys with no check on length or content, so empty
        // arrays pass through as they are.
        result.putIntArray("availableRestaurantDeliveryAreaIds",
            this.availableRestaurantDeliveryAreaIds)
        result.putIntArray("availableRestaurantIds", this.availableRestaurantIds)
        return result
      }
  }

  private data class OpenCartDialog(
    public val availableRestaurantIds: IntArray
  ) : NavDirections {
    public override val actionId: Int = R.id.open_cart_dialog

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putIntArray("availableRestaurantIds", this.availableRestaurantIds)
        return result
      }
  }

  public companion object {
    /**
     * This action carries no arguments, so only its action id is needed.
     */
    public fun goToClearFilter(): NavDirections = ActionOnlyNavDirections(R.id.go_to_clear_filter)

    public fun goToRestaurantFilters(): NavDirections =
        ActionOnlyNavDirections(R.id.go_to_restaurant_filters)

    public fun goToRestaurantSort(): NavDirections = ActionOnlyNavDirections(R.id.go_to_restaurant_sort)

    public fun goToSearchTopTrending(availableRestaurantDeliveryAreaIds: IntArray,
        availableRestaurantIds: IntArray): NavDirections =
        GoToSearchTopTrending(availableRestaurantDeliveryAreaIds, availableRestaurantIds)

    public fun goToSeeAllRestaurants(): NavDirections = ActionOnlyNavDirections(R.id.go_to_see_all_restaurants)

    public fun goToTagList(tagInfo: RestaurantTags): NavDirections = GoToTagList(tagInfo)

    public fun openCartDialog(availableRestaurantIds: IntArray): NavDirections =
        OpenCartDialog(availableRestaurantIds)

    /**
     * The defaults match those of OpenRestaurantDetails and are passed on by position. For
     * example, openRestaurantDetails(restaurantId = 5L, restaurant = null, selectedDish = null)
     * gives deepLink NONE, chainId "null" and orderFlow SIMPLE_ORDER.
     */
    public fun openRestaurantDetails(
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
      restaurantId: Long,
      chainId: String? = "null",
      restaurant: Restaurant?,
      selectedDish: DishSearch?,
      orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER
    ): NavDirections = OpenRestaurantDetails(deepLink, restaurantId, chainId, restaurant,
        selectedDish, orderFlow)
  }
}
