/*
 * Builds the navigation actions that lead away from the online shopping home screen. Each
 * companion function either forwards to TabOnlineShoppingDirections, which supplies the shared
 * tab-wide actions, or creates one of the private data classes below, which pair a screen-specific
 * action id with its arguments. A caller hands the returned NavDirections to a navigation
 * controller, which reads actionId to pick the destination and arguments to fill the target's
 * Bundle. Each read of arguments builds a new Bundle from the constructor values, so reading it
 * twice gives two separate bundles with equal contents.
 */
package com.cymevo.retail.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

@Suppress("UNUSED_PARAMETER", "NAME_SHADOWING", "LocalVariableName",
    "RemoveRedundantQualifierName", "ClassName")
/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * functions.
 */
class OnlineShoppingHomeFragmentDirections private constructor() {
  companion object {
    fun actionDepositeWaterFragment(product: RecommendedProduct? = null,
        store: StoreListing): NavDirections =
        TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

    /**
     * storeId falls back to -1 when no store is given; the value is forwarded without any range
     * check.
     */
    fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

    /**
     * All five values reach the tab-level action as given, with imagePosition defaulting to 0 and
     * productBarcode to -1L.
     */
    fun actionGlobalProductDetailsFragment(searchFlowType: SearchFlowType, product: RecommendedProduct? =
        null, stores: Array<StoreListing>?, imagePosition: Int = 0, productBarcode: Long = -1L): NavDirections =
        TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType, product, stores,
        imagePosition, productBarcode)

    /**
     * The selectedCategory default is the four-letter text "null", not a null reference, so a
     * receiver that tests for null sees a value; only an explicit null argument stores a null
     * string.
     */
    fun goToSaloonDetails(locationId: Long, selectedCategory: String? = "null", assortmentId: Int =
        -1, selectedSaloon: BeautyAvailableLocations?, orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER):
        NavDirections = GoToSaloonDetails(locationId, selectedCategory, assortmentId, selectedSaloon,
        orderFlow)

    fun openAssortmentDetails(
      assortmentId: Int = -1,
      verticalId: Int,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE
    ): NavDirections = OpenAssortmentDetails(assortmentId, verticalId, deepLink)

    /**
     * The categoryId parameter is stored in the field categoryIdFromDeeplink, so its Bundle key is
     * "categoryIdFromDeeplink", not "categoryId".
     */
    fun openAtHomeBeauty(
      verticalId: Int,
      channelId: Int,
      assortmentId: Int,
      channelName: String,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
      genderFromDeeplink: String?,
      categoryId: String?
    ): NavDirections = OpenAtHomeBeauty(verticalId, channelId, assortmentId, channelName, deepLink,
        genderFromDeeplink, categoryId)

    fun openCheckout(storeId: Int): NavDirections =
        TabOnlineShoppingDirections.openCheckout(storeId)

    fun openContinueShopping(isFromHomePage: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openContinueShopping(isFromHomePage)

    fun openFeedback(storeName: String, feedbackOrderId: Int): NavDirections =
        TabOnlineShoppingDirections.openFeedback(storeName, feedbackOrderId)

    /**
     * As in openAtHomeBeauty, categoryId travels under the Bundle key "categoryIdFromDeeplink".
     */
    fun openInsalonHome(
      verticalId: Int,
      assortmentId: Int,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
      genderFromDeeplink: String?,
      categoryId: String?
    ): NavDirections = OpenInsalonHome(verticalId, assortmentId, deepLink, genderFromDeeplink,
        categoryId)

    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabOnlineShoppingDirections.openLoginFlow(loginFlow)

    fun openLowInStock(store: StoreListing?, productBarcode: Long, isLowInStock: Boolean = false):
        NavDirections = TabOnlineShoppingDirections.openLowInStock(store, productBarcode,
        isLowInStock)

    fun openMoreVerticalsDialog(): NavDirections =
        TabOnlineShoppingDirections.openMoreVerticalsDialog()

    fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

    fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections
        = TabOnlineShoppingDirections.openPromoDetails(stores, promotion)

    fun openRating(
      bookingId: Long,
      venueName: String,
      venueId: Long,
      appointments: Array<String>
    ): NavDirections = TabOnlineShoppingDirections.openRating(bookingId, venueName, venueId,
        appointments)

    fun openRatingScreen(id: Long, title: String, isBeautyFlow: Boolean = false):
        NavDirections = TabOnlineShoppingDirections.openRatingScreen(id, title,
        isBeautyFlow)

    /**
     * Only verticalId travels with this action.
     */
    fun openRestaurantAssortment(verticalId: Int): NavDirections =
        OpenRestaurantAssortment(verticalId)

    /**
     * chainId defaults to the text "null" in the same way as selectedCategory. restaurant and
     * selectedDish may be null, but their classes must still implement Parcelable or Serializable,
     * or reading arguments throws.
     */
    fun openRestaurantDetails(
      restaurantId: Long,
      restaurant: Restaurant?,
      selectedDish: DishSearch?,
      chainId: String? = "null",
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
      orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER
    ): NavDirections = OpenRestaurantDetails(restaurantId, restaurant,
        selectedDish, chainId, deepLink, orderFlow)

    /**
     * A null productName and the default value of from are forwarded unchanged to the tab-level
     * action.
     */
    fun openSearch(
      storeIds: IntArray? = null,
      flowType: SearchFlowType,
      productName: String? = null,
      from: String = ""
    ): NavDirections = TabOnlineShoppingDirections.openSearch(storeIds, flowType, productName,
        from)

    /**
     * The flow parameter is stored as orderFlow, so the receiving Bundle key is "orderFlow".
     */
    fun openStoreScreen(
      storeId: Int,
      flow: OrderFlow,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE
    ): NavDirections = OpenStoreScreen(storeId, flow, deepLink)

    fun openSubstitution(store: StoreListing?, productBarcode: Long, isLowInStock: Boolean = false):
        NavDirections = TabOnlineShoppingDirections.openSubstitution(store, productBarcode, isLowInStock)

    fun openUnavailableItemReplacement(store: StoreListing?, product: BasketProductItem):
        NavDirections = TabOnlineShoppingDirections.openUnavailableItemReplacement(store, product)

    fun openWaterExchange(store: StoreListing, productBarcode: Long): NavDirections =
        TabOnlineShoppingDirections.openWaterExchange(store, productBarcode)
  }

  /**
   * As a data class, two instances holding the same values compare equal. Arguments without a
   * default throw if their class can't go into a Bundle, while those with a default are just
   * skipped; the same split holds in every class below.
   */
  private data class GoToSaloonDetails(
    val locationId: Long,
    val selectedCategory: String? = "null",
    val assortmentId: Int = -1,
    val selectedSaloon: BeautyAvailableLocations?,
    val orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER
  ) : NavDirections {
    /**
     * Fixed for the class and independent of the argument values.
     */
    override val actionId: Int = R.id.go_to_saloon_details

    override val arguments: Bundle
      /**
       * Each cast below runs only inside a branch whose isAssignableFrom check has already
       * confirmed the class, so it cannot fail at runtime; a null value also passes a cast to a
       * nullable type.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is made on each read, so changing a returned Bundle affects neither this
        // object nor later reads.
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        result.putString("selectedCategory", this.selectedCategory)
        result.putInt("assortmentId", this.assortmentId)
        // Parcelable is tested before Serializable, so a class implementing both is stored with
        // putParcelable. The test looks at the declared class, not the value, so a null
        // selectedSaloon still takes the same branch and stores a null entry under its key.
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
          // A required argument of an unsupported class fails when arguments is read, not when the
          // directions object is built.
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // With no else branch here, an OrderFlow implementing neither interface would leave the
        // orderFlow key absent instead of throwing. A Kotlin enum class extends java.lang.Enum,
        // which is Serializable, so an enum always reaches at least the second branch.
        if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putParcelable("orderFlow", this.orderFlow as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putSerializable("orderFlow", this.orderFlow as Serializable?)
        }
        return result
      }
  }

  /**
   * The two int keys are written on every read, including the -1 default for assortmentId.
   */
  private data class OpenAssortmentDetails(
    val assortmentId: Int = -1,
    val verticalId: Int,
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE
  ) : NavDirections {
    override val actionId: Int = R.id.open_assortment_details

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        result.putInt("verticalId", this.verticalId)
        // The default DeepLinkEnum.NONE is written like any other value, so the key is present
        // even when no deep link was given.
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putParcelable("deepLink", this.deepLink as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putSerializable("deepLink", this.deepLink as Serializable?)
        }
        return result
      }
  }

  /**
   * channelName is non-null while the two deep-link strings may be null; every key is written in
   * either case.
   */
  private data class OpenAtHomeBeauty(
    val verticalId: Int,
    val channelId: Int,
    val assortmentId: Int,
    val channelName: String,
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
    val genderFromDeeplink: String?,
    val categoryIdFromDeeplink: String?
  ) : NavDirections {
    override val actionId: Int = R.id.open_at_home_beauty

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("verticalId", this.verticalId)
        result.putInt("channelId", this.channelId)
        result.putInt("assortmentId", this.assortmentId)
        result.putString("channelName", this.channelName)
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putParcelable("deepLink", this.deepLink as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putSerializable("deepLink", this.deepLink as Serializable?)
        }
        // A null string is stored as a null entry, so the key still exists in the Bundle.
        result.putString("genderFromDeeplink", this.genderFromDeeplink)
        result.putString("categoryIdFromDeeplink", this.categoryIdFromDeeplink)
        return result
      }
  }

  private data class OpenInsalonHome(
    val verticalId: Int,
    val assortmentId: Int,
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
    val genderFromDeeplink: String?,
    val categoryIdFromDeeplink: String?
  ) : NavDirections {
    override val actionId: Int = R.id.open_insalon_home

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("verticalId", this.verticalId)
        result.putInt("assortmentId", this.assortmentId)
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putParcelable("deepLink", this.deepLink as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putSerializable("deepLink", this.deepLink as Serializable?)
        }
        result.putString("genderFromDeeplink", this.genderFromDeeplink)
        result.putString("categoryIdFromDeeplink", this.categoryIdFromDeeplink)
        return result
      }
  }

  /**
   * The smallest set of arguments in this class: one int and no object to check.
   */
  private data class OpenRestaurantAssortment(
    val verticalId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.open_restaurant_assortment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("verticalId", this.verticalId)
        return result
      }
  }

  /**
   * restaurantId is required, and the two object arguments pass through the class check even when
   * their values are null.
   */
  private data class OpenRestaurantDetails(
    val restaurantId: Long,
    val restaurant: Restaurant?,
    val selectedDish: DishSearch?,
    val chainId: String? = "null",
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
    val orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER
  ) : NavDirections {
    override val actionId: Int = R.id.open_restaurant_details

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putLong("restaurantId", this.restaurantId)
        // If Restaurant fails the check, the exception is thrown before selectedDish or any later
        // key is written, and the partly filled Bundle is dropped.
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putParcelable("restaurant",
              this.restaurant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putSerializable("restaurant", this.restaurant as
              Serializable?)
        } else {
          throw UnsupportedOperationException(Restaurant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same rule as for restaurant: DishSearch has no default, so a class implementing neither
        // interface throws.
        if (Parcelable::class.java.isAssignableFrom(DishSearch::class.java)) {
          result.putParcelable("selectedDish", this.selectedDish as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DishSearch::class.java)) {
          result.putSerializable("selectedDish", this.selectedDish as Serializable?)
        } else {
          throw UnsupportedOperationException(DishSearch::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written as is, so either the default text "null" or a caller-supplied null ends up under
        // chainId.
        result.putString("chainId", this.chainId)
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putParcelable("deepLink", this.deepLink as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putSerializable("deepLink", this.deepLink as Serializable?)
        }
        // Both enum-like arguments here have defaults, so neither branch pair ends in an
        // exception.
        if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putParcelable("orderFlow", this.orderFlow as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putSerializable("orderFlow", this.orderFlow as Serializable?)
        }
        return result
      }
  }

  /**
   * Here orderFlow has no default, so unlike in GoToSaloonDetails and OpenRestaurantDetails its
   * check ends in an exception; deepLink, which has a default, keeps the silent fallthrough.
   */
  private data class OpenStoreScreen(
    val storeId: Int,
    val orderFlow: OrderFlow,
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE
  ) : NavDirections {
    override val actionId: Int = R.id.open_store_screen

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putParcelable("orderFlow", this.orderFlow as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putSerializable("orderFlow", this.orderFlow as Serializable?)
        } else {
          throw UnsupportedOperationException(OrderFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written after orderFlow, so if orderFlow throws, no deepLink entry is made.
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putParcelable("deepLink", this.deepLink as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putSerializable("deepLink", this.deepLink as Serializable?)
        }
        return result
      }
  }
}
