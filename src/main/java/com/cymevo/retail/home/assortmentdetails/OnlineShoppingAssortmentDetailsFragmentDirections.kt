/*
 * Builds the NavDirections for each action that can be taken from the assortment details screen.
 * Opening a store and showing the categories dialog are private data classes that pair an R.id
 * action id with an argument Bundle built on each access. Every other factory passes its
 * parameters unchanged to TabOnlineShoppingDirections, so their action ids and argument keys come
 * from that class. Callers use only the companion functions.
 */
package com.cymevo.retail.home.assortmentdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * The private constructor prevents instances, so every direction is obtained through the companion
 * object.
 */
class OnlineShoppingAssortmentDetailsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same storeId, orderFlow and deepLink compare equal.
   */
  private data class OpenStoreScreen(
    val storeId: Int,
    val orderFlow: OrderFlow,
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE
  ) : NavDirections {
    override val actionId: Int = R.id.open_store_screen

    /**
     * The Bundle is rebuilt on each read. An unsupported OrderFlow type throws
     * UnsupportedOperationException only here, not when openStoreScreen is called. An unsupported
     * DeepLinkEnum type is simply omitted.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putParcelable("orderFlow", this.orderFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
          result.putSerializable("orderFlow", this.orderFlow as Serializable)
        } else {
          throw UnsupportedOperationException(OrderFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putParcelable("deepLink", this.deepLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
          result.putSerializable("deepLink", this.deepLink as Serializable)
        }
        return result
      }
  }

  /**
   * Data-class equality on an Array property compares references, so two instances holding
   * separate arrays with equal contents are not equal.
   */
  private data class GoToCategoriesDialog(
    val assortments: Array<Assortment>
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_categories_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putParcelableArray takes an array of Parcelable, so Assortment must be a Parcelable
        // subtype for this call to compile.
        result.putParcelableArray("assortments", this.assortments)
        return result
      }
  }

  companion object {
    /**
     * product defaults to null, but store has no default and must always be passed.
     */
    fun actionDepositeWaterFragment(product: RecommendedProduct? = null, store: StoreListing):
        NavDirections = TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

    fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

    /**
     * stores is nullable yet has no default, so callers must pass it explicitly, even when it is
     * null. imagePosition defaults to 0 and productBarcode to -1.
     */
    fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      stores: Array<StoreListing>?,
      imagePosition: Int = 0,
      productBarcode: Long = -1
    ): NavDirections = TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
        product, stores, imagePosition, productBarcode)

    /**
     * Wraps the array in the private GoToCategoriesDialog, which stores it under the key
     * "assortments".
     */
    fun goToCategoriesDialog(assortments: Array<Assortment>): NavDirections =
        GoToCategoriesDialog(assortments)

    fun goToSaloonDetails(
      locationId: Long,
      assortmentId: Int = -1,
      selectedSaloon: BeautyAvailableLocations?
    ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(locationId, assortmentId, selectedSaloon)

    /**
     * The defaults of -1 and DeepLinkEnum.NONE match the fallbacks in
     * OnlineShoppingAssortmentDetailsFragmentArgs. verticalId has no default because that class
     * throws when it is absent.
     */
    fun openAssortmentDetails(
      assortmentId: Int = -1,
      verticalId: Int,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE
    ): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(assortmentId, verticalId,
        deepLink)

    /**
     * Unlike actionGlobalOnlineShoppingCart, storeId has no -1 default here, so callers must
     * always pass it.
     */
    fun openCheckout(storeId: Int): NavDirections =
        TabOnlineShoppingDirections.openCheckout(storeId)

    fun openContinueShopping(isFromHomePage: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openContinueShopping(isFromHomePage)

    fun openFeedback(storeName: String, feedbackOrderId: Int): NavDirections =
        TabOnlineShoppingDirections.openFeedback(storeName, feedbackOrderId)

    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabOnlineShoppingDirections.openLoginFlow(loginFlow)

    fun openLowInStock(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openLowInStock(store, productBarcode, isLowInStock)

    fun openMoreVerticalsDialog(): NavDirections =
        TabOnlineShoppingDirections.openMoreVerticalsDialog()

    fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

    /**
     * Both stores and promotion are nullable with no default, so callers must pass each one.
     */
    fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections =
        TabOnlineShoppingDirections.openPromoDetails(stores, promotion)

    fun openRating(
      bookingId: Long,
      venueName: String,
      venueId: Long,
      appointments: Array<String>
    ): NavDirections = TabOnlineShoppingDirections.openRating(bookingId, venueName, venueId,
        appointments)

    fun openRatingScreen(
      id: Long,
      title: String,
      isBeautyFlow: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openRatingScreen(id, title,
        isBeautyFlow)

    /**
     * storeIds and productName default to null, and flowType is the only parameter without a
     * default.
     */
    fun openSearch(
      storeIds: IntArray? = null,
      flowType: SearchFlowType,
      productName: String? = null,
      from: String = ""
    ): NavDirections = TabOnlineShoppingDirections.openSearch(storeIds, flowType, productName,
        from)

    /**
     * Builds the private OpenStoreScreen, so the OrderFlow type check waits until the arguments
     * Bundle is first read.
     */
    fun openStoreScreen(
      storeId: Int,
      orderFlow: OrderFlow,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE
    ): NavDirections = OpenStoreScreen(storeId, orderFlow, deepLink)

    /**
     * The parameters and defaults are the same as openLowInStock, but the call goes to a different
     * TabOnlineShoppingDirections action.
     */
    fun openSubstitution(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openSubstitution(store, productBarcode, isLowInStock)

    fun openUnavailableItemReplacement(store: StoreListing?, product: BasketProductItem):
        NavDirections = TabOnlineShoppingDirections.openUnavailableItemReplacement(store, product)

    /**
     * store is non-null here, whereas openLowInStock, openSubstitution and
     * openUnavailableItemReplacement accept a null store.
     */
    fun openWaterExchange(store: StoreListing, productBarcode: Long): NavDirections =
        TabOnlineShoppingDirections.openWaterExchange(store, productBarcode)
  }
}
