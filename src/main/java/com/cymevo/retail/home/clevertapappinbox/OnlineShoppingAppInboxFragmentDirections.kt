/*
 * Exposes the navigation actions reachable from the app inbox screen as factory functions, each
 * forwarding its arguments unchanged to the same-named factory on TabOnlineShoppingDirections and
 * returning that NavDirections. The class keeps no state, and its private constructor leaves the
 * companion functions as the only way in. Any default declared here is filled in before the call
 * is forwarded, so callers that omit an argument send that default.
 */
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

class OnlineShoppingAppInboxFragmentDirections private constructor() {
  companion object {
    /**
     * product defaults to null but sits ahead of the required store, so leaving product out needs
     * store passed by name.
     */
    public fun actionDepositeWaterFragment(product: RecommendedProduct? = null, store: StoreListing):
        NavDirections = TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

    /**
     * Called with no argument, the action carries storeId -1.
     */
    public fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

    /**
     * product's default sits before the required stores, so leaving it out needs named
     * arguments. imagePosition defaults to index 0 and productBarcode to -1.
     */
    public fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      stores: Array<StoreListing>?,
      imagePosition: Int = 0,
      productBarcode: Long = -1
    ): NavDirections =
        TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
        product, stores, imagePosition, productBarcode)

    /**
     * assortmentId defaults to -1; to leave it out, pass selectedSaloon by name.
     */
    public fun goToSaloonDetails(
      locationId: Long,
      assortmentId: Int = -1,
      selectedSaloon: BeautyAvailableLocations?
    ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(locationId, assortmentId, selectedSaloon)

    /**
     * assortmentId defaults to -1 ahead of the required verticalId, so verticalId is passed by name
     * when assortmentId is left out.
     */
    public fun openAssortmentDetails(
      assortmentId: Int = -1,
      verticalId: Int,
      deepLink: DeepLinkEnum = DeepLinkEnum.NONE
    ): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(assortmentId, verticalId,
        deepLink)

    /**
     * Unlike actionGlobalOnlineShoppingCart, storeId has no -1 fallback, so every caller must
     * supply one.
     */
    public fun openCheckout(storeId: Int): NavDirections =
        TabOnlineShoppingDirections.openCheckout(storeId)

    /**
     * A bare openContinueShopping() forwards isFromHomePage = false.
     */
    public fun openContinueShopping(isFromHomePage: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openContinueShopping(isFromHomePage)

    /**
     * Both arguments are required and forwarded as given.
     */
    public fun openFeedback(storeName: String, feedbackOrderId: Int): NavDirections =
        TabOnlineShoppingDirections.openFeedback(storeName, feedbackOrderId)

    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabOnlineShoppingDirections.openLoginFlow(loginFlow)

    /**
     * store may be null while productBarcode is required; isLowInStock falls back to false when
     * omitted.
     */
    public fun openLowInStock(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openLowInStock(store, productBarcode, isLowInStock)

    /**
     * Takes no arguments and forwards none.
     */
    public fun openMoreVerticalsDialog(): NavDirections =
        TabOnlineShoppingDirections.openMoreVerticalsDialog()

    public fun openNotifications(): NavDirections =
        TabOnlineShoppingDirections.openNotifications()

    /**
     * Both arguments are nullable but have no defaults, so a caller without them passes null
     * explicitly.
     */
    public fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?):
        NavDirections = TabOnlineShoppingDirections.openPromoDetails(stores, promotion)

    /**
     * All four arguments are required, and the appointments array is passed through as given.
     */
    public fun openRating(
      bookingId: Long,
      venueName: String,
      venueId: Long,
      appointments: Array<String>
    ): NavDirections = TabOnlineShoppingDirections.openRating(bookingId, venueName, venueId,
        appointments)

    /**
     * Omitting isBeautyFlow forwards false.
     */
    public fun openRatingScreen(
      id: Long,
      title: String,
      isBeautyFlow: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openRatingScreen(id, title, isBeautyFlow)

    /**
     * storeIds defaults to null ahead of the required flowType, so flowType is passed by name when
     * storeIds is left out.
     */
    public fun openSearch(
      storeIds: IntArray? = null,
      flowType: SearchFlowType,
      productName: String? = null,
      from: String = ""
    ): NavDirections = TabOnlineShoppingDirections.openSearch(storeIds, flowType, productName,
        from)

    public fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

    /**
     * Takes the same arguments and defaults as openLowInStock and differs only in the factory it
     * forwards to.
     */
    public fun openSubstitution(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openSubstitution(store, productBarcode, isLowInStock)

    /**
     * store may be null but the basket product is required.
     */
    public fun openUnavailableItemReplacement(store: StoreListing?,
        product: BasketProductItem): NavDirections =
        TabOnlineShoppingDirections.openUnavailableItemReplacement(store, product)

    /**
     * Unlike openLowInStock and openSubstitution, store is non-null here, so a missing store is
     * caught at compile time.
     */
    public fun openWaterExchange(store: StoreListing, productBarcode: Long): NavDirections =
        TabOnlineShoppingDirections.openWaterExchange(store, productBarcode)
  }
}
