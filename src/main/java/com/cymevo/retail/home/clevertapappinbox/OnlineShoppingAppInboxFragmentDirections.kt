package com.cymevo.retail.home.clevertapappinbox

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

/**
 * Holds no state; the private constructor leaves the companion functions as the only entry points.
 */
class OnlineShoppingAppInboxFragmentDirections private constructor() {
  /**
   * Every factory passes its arguments unchanged to TabOnlineShoppingDirections, so destinations
   * and argument rules come from that shared tab graph, and a signature change here must match the
   * call it forwards to.
   */
  companion object {
    /**
     * product has a default but comes before the required store, so callers that leave it out must
     * name the store argument, e.g. actionDepositeWaterFragment(store = listing).
     */
    public fun actionDepositeWaterFragment(product: RecommendedProduct? = null, store: StoreListing):
        NavDirections = TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

    /**
     * Called with no argument, the action carries cartId -1.
     */
    public fun actionGlobalOnlineShoppingCart(cartId: Int = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(cartId)

    /**
     * selectedProduct's default sits before the required listings, so leaving it out needs named
     * arguments. selected defaults to index 0 and preselectedStoreId to -1.
     */
    public fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      selectedProduct: RecommendedProduct? = null,
      listings: Array<StoreListing>?,
      selected: Int = 0,
      preselectedStoreId: Long = -1
    ): NavDirections =
        TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
        selectedProduct, listings, selected, preselectedStoreId)

    /**
     * provider defaults to -1; to leave it out, pass locations by name.
     */
    public fun goToSaloonDetails(
      hubId: Long,
      provider: Int = -1,
      locations: BeautyAvailableLocations?
    ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(hubId, provider, locations)

    /**
     * categoryId defaults to -1 ahead of the required sectionId, so sectionId is passed by name
     * when categoryId is left out.
     */
    public fun openAssortmentDetails(
      categoryId: Int = -1,
      sectionId: Int,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE
    ): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(categoryId, sectionId,
        deepLink)

    public fun openCheckout(saleId: Int): NavDirections =
        TabOnlineShoppingDirections.openCheckout(saleId)

    public fun openContinueShopping(forceShowProductScreen: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openContinueShopping(forceShowProductScreen)

    public fun openFeedback(storeName: String, saleId: Int): NavDirections =
        TabOnlineShoppingDirections.openFeedback(storeName, saleId)

    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabOnlineShoppingDirections.openLoginFlow(loginFlow)

    public fun openLowInStock(
      listing: StoreListing?,
      quantity: Long,
      isFromCart: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openLowInStock(listing, quantity, isFromCart)

    public fun openMoreVerticalsDialog(): NavDirections =
        TabOnlineShoppingDirections.openMoreVerticalsDialog()

    public fun openNotifications(): NavDirections =
        TabOnlineShoppingDirections.openNotifications()

    public fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promo: Promotion?):
        NavDirections = TabOnlineShoppingDirections.openPromoDetails(stores, promo)

    public fun openRating(
      storeId: Long,
      venueName: String,
      productId: Long,
      appointments: Array<String>
    ): NavDirections = TabOnlineShoppingDirections.openRating(storeId, venueName, productId,
        appointments)

    public fun openRatingScreen(
      storeId: Long,
      title: String,
      isFromCart: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openRatingScreen(storeId, title, isFromCart)

    /**
     * types defaults to null ahead of the required flowType, so flowType is passed by name when
     * types is left out.
     */
    public fun openSearch(
      types: IntArray? = null,
      flowType: SearchFlowType,
      productName: String? = null,
      from: String = ""
    ): NavDirections = TabOnlineShoppingDirections.openSearch(types, flowType, productName,
        from)

    public fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

    public fun openSubstitution(
      listing: StoreListing?,
      quantity: Long,
      isFromCart: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openSubstitution(listing, quantity, isFromCart)

    public fun openUnavailableItemReplacement(listing: StoreListing?,
        product: BasketProductItem): NavDirections =
        TabOnlineShoppingDirections.openUnavailableItemReplacement(listing, product)

    public fun openWaterExchange(store: StoreListing, basketId: Long): NavDirections =
        TabOnlineShoppingDirections.openWaterExchange(store, basketId)
  }
}
