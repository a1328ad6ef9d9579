/*
 * Builds the navigation requests used from the online-shopping tab. Each private data class pairs
 * one action id with the values that action carries, and its arguments getter packs those values
 * into a fresh Bundle under fixed string keys. Callers never construct these classes directly;
 * they call the companion's factory functions, which return only the NavDirections interface.
 * Actions that carry no values use ActionOnlyNavDirections instead. No state is shared between
 * instances, and every read of arguments rebuilds the Bundle from the instance's properties.
 */
package com.cymevo.retail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only holds the nested
 * direction types and the companion factories.
 */
class TabOnlineShoppingDirections private constructor() {
  /**
   * Carries one store id to the cart action; with the default, the bundle's storeId entry is -1.
   */
  private data class ActionGlobalOnlineShoppingCart(
    val storeId: Int = -1,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_onlineShoppingCart

    /**
     * This is a getter rather than a stored Bundle, so each access creates a new Bundle, and
     * changing a returned Bundle does not affect the next read.
     */
    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putInt("storeId", this.storeId)
          return result
      }
  }

  /**
   * Because stores is an Array, this data class's generated equals and hashCode compare it by
   * reference, so two instances built from separate arrays with the same elements are not equal.
   */
  private data class OpenPromoDetails(
    val stores: Array<OnlineShoppingStore>?,
    val promotion: Promotion?,
  ) : NavDirections {
    override val actionId: Int = R.id.open_promo_details

    override val arguments: Bundle
      get() {
          val result = Bundle()
          // putParcelableArray accepts this array only because OnlineShoppingStore is a Parcelable
          // type; a null array is stored as a null value under the key.
          result.putParcelableArray("stores", this.stores)
          // The type test runs on the class object, not on the value, so it picks the same branch
          // on every call whatever promotion holds. A null promotion still passes through the
          // Parcelable? cast and is stored as null. Parcelable is tried first, so a class
          // implementing both interfaces is written as Parcelable.
          if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
              result.putParcelable("promotion", this.promotion as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
              result.putSerializable("promotion", this.promotion as Serializable?)
          } else {
              // Reached only if Promotion implements neither interface, and in that case every
              // read of arguments throws.
              throw UnsupportedOperationException(Promotion::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
      }
  }

  /**
   * Both the optional product and the required store go into the bundle; store is non-null, so its
   * casts below have no nullable marker.
   */
  private data class ActionDepositeWaterFragment(
    val product: RecommendedProduct? = null,
    val store: StoreListing,
  ) : NavDirections {
    override val actionId: Int = R.id.action_deposite_waterFragment

    override val arguments: Bundle
      get() {
          val result = Bundle()
          // This check has no throwing else: if RecommendedProduct implements neither interface,
          // the product key is left out of the bundle. Otherwise a null product is written as a
          // null entry.
          if (Parcelable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
              result.putParcelable("product", this.product as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
              result.putSerializable("product", this.product as Serializable?)
          }
          // Unlike the product check, this one has a throwing else, so the getter either writes
          // the store key or fails.
          if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putParcelable("store", this.store as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putSerializable("store", this.store as Serializable)
          } else {
              throw UnsupportedOperationException(StoreListing::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
      }
  }

  /**
   * Feeds the global product-details action. searchFlowType is required, and the defaults give
   * imagePosition 0 and productBarcode -1. Its stores array uses the same reference-based equality
   * as in OpenPromoDetails.
   */
  private data class ActionGlobalProductDetailsFragment(
    val searchFlowType: SearchFlowType,
    val product: RecommendedProduct? = null,
    val stores: Array<StoreListing>?,
    val imagePosition: Int = 0,
    val productBarcode: Long = -1,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_productDetailsFragment

    override val arguments: Bundle
      get() {
          val result = Bundle()
          // searchFlowType is non-null, so it is cast without a nullable marker and is always
          // present in the bundle when the getter returns.
          if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
              result.putParcelable("searchFlowType", this.searchFlowType as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
              result.putSerializable("searchFlowType", this.searchFlowType as Serializable)
          } else {
              throw UnsupportedOperationException(SearchFlowType::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          if (Parcelable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
              result.putParcelable("product", this.product as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
              result.putSerializable("product", this.product as Serializable?)
          }
          // Bundle lookups are by name, so the order of these puts has no effect. What matters is
          // that each key and typed put match the name and getter used to read it; for example,
          // productBarcode must be read as a Long.
          result.putParcelableArray("stores", this.stores)
          result.putInt("imagePosition", this.imagePosition)
          result.putLong("productBarcode", this.productBarcode)
          return result
      }
  }

  /**
   * Unlike the cart action, storeId has no default here, so every caller of openCheckout must
   * supply it.
   */
  private data class OpenCheckout(
    val storeId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.open_checkout

    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putInt("storeId", this.storeId)
          return result
      }
  }

  /**
   * Carries only the required login flow value, written under loginFlow using the same class-based
   * test: Parcelable first, then Serializable.
   */
  private data class OpenLoginFlow(
    val loginFlow: LoginTypeFlow,
  ) : NavDirections {
    override val actionId: Int = R.id.openLoginFlow

    override val arguments: Bundle
      get() {
          val result = Bundle()
          if (Parcelable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
              result.putParcelable("loginFlow", this.loginFlow as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
              result.putSerializable("loginFlow", this.loginFlow as Serializable)
          } else {
              throw UnsupportedOperationException(LoginTypeFlow::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
      }
  }

  /**
   * With defaults, openAssortmentDetails(verticalId = 3) yields assortmentId -1, verticalId 3 and
   * deepLink DeepLinkEnum.NONE.
   */
  private data class OpenAssortmentDetails(
    val assortmentId: Int = -1,
    val verticalId: Int,
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
  ) : NavDirections {
    override val actionId: Int = R.id.open_assortment_details

    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putInt("assortmentId", this.assortmentId)
          result.putInt("verticalId", this.verticalId)
          // There is no throwing else here: if DeepLinkEnum matched neither interface, the
          // deepLink key would simply be absent.
          if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
              result.putParcelable("deepLink", this.deepLink as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
              result.putSerializable("deepLink", this.deepLink as Serializable)
          }
          return result
      }
  }

  /**
   * Search request whose only required value is flowType. Called as openSearch(flowType = t), it
   * produces storeIds null, productName null and from as an empty string, and all of these are
   * still written as keys.
   */
  private data class OpenSearch(
    val storeIds: IntArray? = null,
    val flowType: SearchFlowType,
    val productName: String? = null,
    val from: String = "",
  ) : NavDirections {
    override val actionId: Int = R.id.open_search

    override val arguments: Bundle
      get() {
          val result = Bundle()
          // putIntArray and putString accept null, so missing store ids or a missing product name
          // become null entries rather than missing keys.
          result.putIntArray("storeIds", this.storeIds)
          if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
              result.putParcelable("flowType", this.flowType as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
              result.putSerializable("flowType", this.flowType as Serializable)
          } else {
              throw UnsupportedOperationException(SearchFlowType::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putString("productName", this.productName)
          result.putString("from", this.from)
          return result
      }
  }

  /**
   * Holds the same three values as OpenLowInStock and writes them under identical keys. The two
   * differ only in actionId, so the destination is chosen by which factory is called.
   */
  private data class OpenSubstitution(
    val store: StoreListing?,
    val productBarcode: Long,
    val isLowInStock: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.open_substitution

    override val arguments: Bundle
      get() {
          val result = Bundle()
          // A null store is written as a null entry under store, but only if StoreListing passes
          // one of the checks; otherwise the getter throws whatever the value is.
          if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putParcelable("store", this.store as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putSerializable("store", this.store as Serializable?)
          } else {
              throw UnsupportedOperationException(StoreListing::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putLong("productBarcode", this.productBarcode)
          result.putBoolean("isLowInStock", this.isLowInStock)
          return result
      }
  }

  /**
   * Same layout as OpenSubstitution; isLowInStock also defaults to false here, so callers that
   * want it true must pass it explicitly.
   */
  private data class OpenLowInStock(
    val store: StoreListing?,
    val productBarcode: Long,
    val isLowInStock: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.open_low_in_stock

    override val arguments: Bundle
      get() {
          val result = Bundle()
          if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putParcelable("store", this.store as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putSerializable("store", this.store as Serializable?)
          } else {
              throw UnsupportedOperationException(StoreListing::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putLong("productBarcode", this.productBarcode)
          result.putBoolean("isLowInStock", this.isLowInStock)
          return result
      }
  }

  /**
   * locationId is written as a Long and assortmentId as an Int, so each must be read back with the
   * matching typed getter. A null selectedSaloon is written as a null entry.
   */
  private data class GoToSaloonDetails(
    val locationId: Long,
    val assortmentId: Int = -1,
    val selectedSaloon: BeautyAvailableLocations?,
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_saloon_details

    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putLong("locationId", this.locationId)
          result.putInt("assortmentId", this.assortmentId)
          if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
              result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
              result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
          } else {
              throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
      }
  }

  /**
   * All four values are required and non-null. appointments goes in as a String array and, being
   * an Array, is compared by reference in this data class's equality.
   */
  private data class OpenRating(
    val bookingId: Long,
    val venueName: String,
    val venueId: Long,
    val appointments: Array<String>,
  ) : NavDirections {
    override val actionId: Int = R.id.open_rating

    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putLong("bookingId", this.bookingId)
          result.putString("venueName", this.venueName)
          result.putLong("venueId", this.venueId)
          result.putStringArray("appointments", this.appointments)
          return result
      }
  }

  /**
   * Parallels OpenRating with a smaller payload: an id, a title and a flag that defaults to false.
   */
  private data class OpenRatingScreen(
    val id: Long,
    val title: String,
    val isBeautyFlow: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.open_rating_screen

    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putLong("id", this.id)
          result.putString("title", this.title)
          result.putBoolean("isBeautyFlow", this.isBeautyFlow)
          return result
      }
  }

  /**
   * Both values are required and go in unchanged, as a String and an Int.
   */
  private data class OpenFeedback(
    val storeName: String,
    val feedbackOrderId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.open_feedback

    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putString("storeName", this.storeName)
          result.putInt("feedbackOrderId", this.feedbackOrderId)
          return result
      }
  }

  /**
   * The store may be null but product may not, so product is cast without a nullable marker. Each
   * value has its own throwing else, so the getter fails if either class implements neither
   * interface.
   */
  private data class OpenUnavailableItemReplacement(
    val store: StoreListing?,
    val product: BasketProductItem,
  ) : NavDirections {
    override val actionId: Int = R.id.open_unavailable_item_replacement

    override val arguments: Bundle
      get() {
          val result = Bundle()
          if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putParcelable("store", this.store as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putSerializable("store", this.store as Serializable?)
          } else {
              throw UnsupportedOperationException(StoreListing::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          if (Parcelable::class.java.isAssignableFrom(BasketProductItem::class.java)) {
              result.putParcelable("product", this.product as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(BasketProductItem::class.java)) {
              result.putSerializable("product", this.product as Serializable)
          } else {
              throw UnsupportedOperationException(BasketProductItem::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
      }
  }

  /**
   * Single Boolean payload; openContinueShopping() with no argument produces isFromHomePage false.
   */
  private data class OpenContinueShopping(
    val isFromHomePage: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.open_continue_shopping

    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putBoolean("isFromHomePage", this.isFromHomePage)
          return result
      }
  }

  /**
   * Both values are required. The non-null store is written using the same class test, and the
   * barcode is then added as a Long.
   */
  private data class OpenWaterExchange(
    val store: StoreListing,
    val productBarcode: Long,
  ) : NavDirections {
    override val actionId: Int = R.id.open_water_exchange

    override val arguments: Bundle
      get() {
          val result = Bundle()
          if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putParcelable("store", this.store as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
              result.putSerializable("store", this.store as Serializable)
          } else {
              throw UnsupportedOperationException(StoreListing::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putLong("productBarcode", this.productBarcode)
          return result
      }
  }

  /**
   * Factories that take parameters forward them unchanged and in order to the matching private
   * class, and expose only NavDirections, so callers see just actionId and arguments. Their
   * default values repeat the classes' defaults, so omitting an argument gives the same bundle at
   * either level.
   */
  companion object {
    /**
     * @param searchFlowType Item from SearchFlowType Enum
     * @param product RecommendedProduct
     * @param stores  array of StoreListing
     * @param imagePosition position of image
     */
    fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      stores: Array<StoreListing>?,
      imagePosition: Int = 0,
      productBarcode: Long = -1,
    ): NavDirections = ActionGlobalProductDetailsFragment(searchFlowType, product, stores,
            imagePosition, productBarcode)

    /**
     * These three actions carry no values; ActionOnlyNavDirections supplies only the action id and
     * an empty arguments bundle.
     */
    fun openStoreScreen(): NavDirections = ActionOnlyNavDirections(R.id.open_store_screen)

    fun openNotifications(): NavDirections = ActionOnlyNavDirections(R.id.open_notifications)

    fun openMoreVerticalsDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.open_more_verticals_dialog)

    fun openSearch(
      storeIds: IntArray? = null,
      flowType: SearchFlowType,
      productName: String? = null,
      from: String = "",
    ): NavDirections = OpenSearch(storeIds, flowType, productName, from)

    /**
     * Both parameters are nullable but have no defaults, so callers must pass them explicitly,
     * even when passing null.
     */
    fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections =
            OpenPromoDetails(stores, promotion)

    /**
     * @param feedbackOrderId OrderId to move to the feedback screen
     */
    fun openFeedback(storeName: String, feedbackOrderId: Int): NavDirections =
            OpenFeedback(storeName, feedbackOrderId)

    /**
     * @param loginFlow the login flow to open
     */
    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = OpenLoginFlow(loginFlow)

    /**
     * openSubstitution and openLowInStock take identical parameters, so calling the wrong one
     * sends the same bundle to a different action.
     */
    fun openSubstitution(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false,
    ): NavDirections = OpenSubstitution(store, productBarcode, isLowInStock)

    /**
     * Open low in stock
     */
    fun openLowInStock(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false,
    ): NavDirections = OpenLowInStock(store, productBarcode, isLowInStock)

    /**
     * Go to saloon details
     */
    fun goToSaloonDetails(
      locationId: Long,
      assortmentId: Int = -1,
      selectedSaloon: BeautyAvailableLocations?,
    ): NavDirections = GoToSaloonDetails(locationId, assortmentId, selectedSaloon)

    /**
     * Redirect to rating screen
     */
    fun openRating(
      bookingId: Long,
      venueName: String,
      venueId: Long,
      appointments: Array<String>,
    ): NavDirections = OpenRating(bookingId, venueName, venueId, appointments)

    /**
     * Redirect to rating screen
     */
    fun openRatingScreen(
      id: Long,
      title: String,
      isBeautyFlow: Boolean = false,
    ): NavDirections = OpenRatingScreen(id, title, isBeautyFlow)

    /**
     * assortmentId comes before the required verticalId, so a caller relying on the assortmentId
     * default has to pass verticalId by name.
     */
    fun openAssortmentDetails(
      assortmentId: Int = -1,
      verticalId: Int,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
    ): NavDirections = OpenAssortmentDetails(assortmentId, verticalId, deepLink)

    /**
     * Omitting storeId yields a cart bundle whose storeId is -1, the same value as the class
     * default.
     */
    fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
            ActionGlobalOnlineShoppingCart(storeId)

     /**
      * The store may be null, but product must be a non-null BasketProductItem; the returned
      * object's getter throws if either type implements neither Parcelable nor Serializable.
      */
     fun openUnavailableItemReplacement(store: StoreListing?,
      product: BasketProductItem,):
            NavDirections = OpenUnavailableItemReplacement(store,product)

    fun openContinueShopping(isFromHomePage: Boolean = false):
            NavDirections = OpenContinueShopping(isFromHomePage)

    /**
     * product has a default but the following store does not, so when product is omitted, store
     * must be passed by name, e.g. actionDepositeWaterFragment(store = s).
     */
    fun actionDepositeWaterFragment(
            product: RecommendedProduct? = null, store: StoreListing):
            NavDirections = ActionDepositeWaterFragment(product,store)

    /**
     * Unlike actionDepositeWaterFragment, this factory requires a store along with a Long barcode,
     * and both are put into the bundle when arguments is read.
     */
    fun openWaterExchange(store: StoreListing, productBarcode: Long):
            NavDirections = OpenWaterExchange(store,productBarcode)

      /**
       * storeId has no default, so the checkout action cannot be reached without a store id.
       */
      fun openCheckout(storeId: Int):
            NavDirections = OpenCheckout(storeId)
  }
}
