/*
 * Lists the navigation actions that can be started from the deposit screen, each returning a
 * NavDirections built by the matching TabOnlineShoppingDirections function. Every function
 * forwards all of its arguments unchanged, so the default values declared here are the ones that
 * take effect. With the constructor private, the companion functions are the only way to use the
 * class.
 */
package com.cymevo.retail.home.grocery.storelisting.deposit

import androidx.navigation.NavDirections
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

class DepositFragmentDirections private constructor() {
  companion object {
    /**
     * Builds the deposit action with the same pair DepositFragmentArgs holds: the product may be
     * left null, the store must be given.
     */
    fun actionDepositeWaterFragment(product: RecommendedProduct? = null, store: StoreListing):
        NavDirections = TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

    /**
     * With no argument, from is sent as -1.
     */
    fun actionGlobalOnlineShoppingCart(from: Int = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(from)

    /**
     * Called with only searchFlowType and venues, this forwards product null, tabIndex 0 and
     * categoryId -1L; venues may be null.
     */
    fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      venues: Array<StoreListing>?,
      tabIndex: Int = 0,
      categoryId: Long = -1L
    ): NavDirections = TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
        product, venues, tabIndex, categoryId)

    /**
     * Here categoryId is an Int with default -1, while the product details action takes a Long.
     */
    fun goToSaloonDetails(
      venueId: Long,
      categoryId: Int = -1,
      locations: BeautyAvailableLocations?
    ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(venueId, categoryId, locations)

    /**
     * Since navigationId has a default but comes before the required venueId, a caller that skips
     * it must name venueId; deepLink defaults to DeepLinkEnum.NONE.
     */
    fun openAssortmentDetails(
      navigationId: Int = -1,
      venueId: Int,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE
    ): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(navigationId, venueId,
        deepLink)

    fun openCheckout(venueId: Int): NavDirections =
        TabOnlineShoppingDirections.openCheckout(venueId)

    fun openContinueShopping(deepLinkNav: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openContinueShopping(deepLinkNav)

    fun openFeedback(storeName: String, orderId: Int): NavDirections =
        TabOnlineShoppingDirections.openFeedback(storeName, orderId)

    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabOnlineShoppingDirections.openLoginFlow(loginFlow)

    /**
     * availability defaults to false and storeListing may be null.
     */
    fun openLowInStock(
      storeListing: StoreListing?,
      productId: Long,
      availability: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openLowInStock(storeListing, productId,
        availability)

    fun openMoreVerticalsDialog(): NavDirections =
        TabOnlineShoppingDirections.openMoreVerticalsDialog()

    fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

    fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections =
        TabOnlineShoppingDirections.openPromoDetails(stores, promotion)

    /**
     * All four values are required and the appointments array is forwarded as given.
     */
    fun openRating(
      storeId: Long,
      venueName: String,
      orderId: Long,
      appointments: Array<String>
    ): NavDirections = TabOnlineShoppingDirections.openRating(storeId, venueName, orderId,
        appointments)

    fun openRatingScreen(orderId: Long, title: String, fromOrderDetails: Boolean = false):
        NavDirections = TabOnlineShoppingDirections.openRatingScreen(orderId, title,
        fromOrderDetails)

    /**
     * As with openAssortmentDetails, the optional venueFilterIds comes first, so callers leaving
     * it out must pass flowType by name.
     */
    fun openSearch(
      venueFilterIds: IntArray? = null,
      flowType: SearchFlowType,
      textSearch: String? = null,
      from: String = ""
    ): NavDirections = TabOnlineShoppingDirections.openSearch(venueFilterIds, flowType, textSearch,
        from)

    fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

    /**
     * isViewEdit defaults to false unless the caller sets it.
     */
    fun openSubstitution(
      storeListing: StoreListing?,
      orderId: Long,
      isViewEdit: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openSubstitution(storeListing, orderId, isViewEdit)

    fun openUnavailableItemReplacement(storeListing: StoreListing?, product: BasketProductItem):
        NavDirections = TabOnlineShoppingDirections.openUnavailableItemReplacement(storeListing,
        product)

    /**
     * Both the store and the last order id are required, with no defaults.
     */
    fun openWaterExchange(store: StoreListing, lastOrder: Long): NavDirections =
        TabOnlineShoppingDirections.openWaterExchange(store, lastOrder)
  }
}
