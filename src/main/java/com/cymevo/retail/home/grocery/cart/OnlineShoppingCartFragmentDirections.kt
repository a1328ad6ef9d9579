/*
 * Gives the cart screen its navigation actions. Every function passes its arguments unchanged to
 * TabOnlineShoppingDirections and returns the NavDirections that it builds. The constructor is
 * private, so callers use only the companion functions. The defaults declared here apply when a
 * caller omits an argument, and they are always passed on explicitly, so defaults in
 * TabOnlineShoppingDirections are not used for these calls.
 */
package com.cymevo.retail.home.grocery.cart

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

public class OnlineShoppingCartFragmentDirections private constructor() {
  public companion object {
    /**
     * storeId defaults to -1, which matches the default in OnlineShoppingCartFragmentArgs.
     */
    public fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

    public fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?):
        NavDirections = TabOnlineShoppingDirections.openPromoDetails(stores, promotion)

    /**
     * recommendedProduct defaults to null, position to 0 and onlineShoppingStoreId to -1. Because
     * storeListings has no default and follows recommendedProduct, a caller that omits
     * recommendedProduct must pass storeListings by name.
     */
    public fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      recommendedProduct: RecommendedProduct? = null,
      storeListings: Array<StoreListing>?,
      position: Int = 0,
      onlineShoppingStoreId: Long = -1
    ): NavDirections = TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
        recommendedProduct, storeListings, position, onlineShoppingStoreId)

    /**
     * isFromSavedCart defaults to false.
     */
    public fun openContinueShopping(isFromSavedCart: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openContinueShopping(isFromSavedCart)

    public fun openUnavailableItemReplacement(storeListing: StoreListing?, product: BasketProductItem):
        NavDirections = TabOnlineShoppingDirections.openUnavailableItemReplacement(storeListing,
        product)

    public fun openFeedback(storeName: String, orderId: Int): NavDirections =
        TabOnlineShoppingDirections.openFeedback(storeName, orderId)

    /**
     * storeIds and searchQuery default to null, and from defaults to an empty string. flowType has
     * no default, so it must be named when storeIds is skipped.
     */
    public fun openSearch(
      storeIds: IntArray? = null,
      flowType: SearchFlowType,
      searchQuery: String? = null,
      from: String = ""
    ): NavDirections = TabOnlineShoppingDirections.openSearch(storeIds, flowType, searchQuery,
        from)

    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabOnlineShoppingDirections.openLoginFlow(loginFlow)

    public fun openRating(
      orderId: Long,
      venueName: String,
      serviceType: Long,
      appointments: Array<String>
    ): NavDirections = TabOnlineShoppingDirections.openRating(orderId, venueName, serviceType,
        appointments)

    /**
     * venueCategoryType defaults to -1. availableLocation follows it without a default, so
     * omitting venueCategoryType means passing availableLocation by name.
     */
    public fun goToSaloonDetails(
      venueId: Long,
      venueCategoryType: Int = -1,
      availableLocation: BeautyAvailableLocations?
    ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(venueId, venueCategoryType,
        availableLocation)

    public fun openMoreVerticalsDialog(): NavDirections =
        TabOnlineShoppingDirections.openMoreVerticalsDialog()

    /**
     * justNowRating defaults to false.
     */
    public fun openRatingScreen(
      orderId: Long,
      title: String,
      justNowRating: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openRatingScreen(orderId, title, justNowRating)

    /**
     * calledFromRating defaults to false.
     */
    public fun openSubstitution(
      storeListing: StoreListing?,
      orderId: Long,
      calledFromRating: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openSubstitution(storeListing, orderId,
        calledFromRating)

    public fun openCheckout(storeId: Int): NavDirections =
        TabOnlineShoppingDirections.openCheckout(storeId)

    /**
     * productDetails defaults to null. store comes after it, so store must be named when
     * productDetails is omitted.
     */
    public fun actionDepositeWaterFragment(productDetails: RecommendedProduct? = null,
        store: StoreListing): NavDirections =
        TabOnlineShoppingDirections.actionDepositeWaterFragment(productDetails, store)

    public fun openWaterExchange(store: StoreListing, orderId: Long): NavDirections =
        TabOnlineShoppingDirections.openWaterExchange(store, orderId)

    /**
     * storeId defaults to -1 and deepLink to DeepLinkEnum.NONE. productId is required and must be
     * named if storeId is left out.
     */
    public fun openAssortmentDetails(storeId: Int = -1, productId: Int, deepLink: DeepLinkEnum =
        DeepLinkEnum.NONE): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(storeId,
        productId, deepLink)

    public fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

    public fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

    /**
     * justOrdered defaults to false.
     */
    public fun openLowInStock(
      storeListing: StoreListing?,
      orderId: Long,
      justOrdered: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openLowInStock(storeListing, orderId,
        justOrdered)
  }
}
