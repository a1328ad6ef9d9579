/*
 * Builds the NavDirections available from the more-verticals dialog by passing each call straight
 * to TabOnlineShoppingDirections, with the same arguments in the same order. Defaults declared
 * here apply when a caller leaves an argument out. No state is kept, and the functions can be
 * called in any order.
 */
package com.cymevo.retail.home.more_verticals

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
 * The private constructor means these functions are reached only through the companion, never
 * through an instance.
 */
public class MoreVerticalsDialogDirections private constructor() {
  public companion object {
    /**
     * Unlike most functions here, store is a non-null StoreListing, while product may be left out.
     */
    public fun actionDepositeWaterFragment(product: RecommendedProduct? = null,
        store: StoreListing): NavDirections =
        TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

    /**
     * If storeId is left out, -1 is passed on as the store id.
     */
    public fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

    /**
     * stores has no default even though it is nullable, so callers must always pass it, null
     * included.
     */
    public fun actionGlobalProductDetailsFragment(searchFlowType: SearchFlowType,
        product: RecommendedProduct? = null, stores: Array<StoreListing>?, imagePosition: Int = 0,
        productBarcode: Long = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType, product,
        stores, imagePosition, productBarcode)

    /**
     * assortmentId defaults to -1 ahead of the required selectedSaloon, so leaving it out needs named
     * arguments.
     */
    public fun goToSaloonDetails(locationId: Long, assortmentId: Int = -1, selectedSaloon: BeautyAvailableLocations?): NavDirections =
        TabOnlineShoppingDirections.goToSaloonDetails(locationId, assortmentId, selectedSaloon)

    /**
     * verticalId is required but follows a defaulted assortmentId. Name it when assortmentId is
     * left out.
     */
    public fun openAssortmentDetails(assortmentId: Int = -1, verticalId: Int,
        deepLink: DeepLinkEnum = DeepLinkEnum.NONE): NavDirections =
        TabOnlineShoppingDirections.openAssortmentDetails(assortmentId, verticalId, deepLink)

    /**
     * Defaults to false, so only callers that pass true mark the screen as opened from the home
     * page.
     */
    public fun openContinueShopping(isFromHomePage: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openContinueShopping(isFromHomePage)

    /**
     * Takes the same arguments as openSubstitution, but it builds the low-in-stock action.
     */
    public fun openLowInStock(store: StoreListing?, productBarcode: Long,
        isLowInStock: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openLowInStock(store, productBarcode, isLowInStock)

    /**
     * Separate from openRating, which takes booking details; here, isBeautyFlow stays false unless
     * it is passed.
     */
    public fun openRatingScreen(id: Long, title: String, isBeautyFlow: Boolean = false):
        NavDirections = TabOnlineShoppingDirections.openRatingScreen(id, title, isBeautyFlow)

    /**
     * flowType is the only required argument. Leaving out storeIds means passing flowType by
     * name.
     */
    public fun openSearch(storeIds: IntArray? = null, flowType: SearchFlowType, productName: String? =
        null, from: String = ""): NavDirections = TabOnlineShoppingDirections.openSearch(storeIds,
        flowType, productName, from)

    /**
     * The store may be null, but productBarcode has no default.
     */
    public fun openSubstitution(
        store: StoreListing?,
        productBarcode: Long,
        isLowInStock: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openSubstitution(store, productBarcode, isLowInStock)

    /**
     * Unlike actionGlobalOnlineShoppingCart, storeId has no -1 default here and must be given.
     */
    public fun openCheckout(storeId: Int): NavDirections =
        TabOnlineShoppingDirections.openCheckout(storeId)

    public fun openFeedback(storeName: String, feedbackOrderId: Int): NavDirections =
        TabOnlineShoppingDirections.openFeedback(storeName, feedbackOrderId)

    /**
     * Has no default flow, so each caller chooses the LoginTypeFlow.
     */
    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabOnlineShoppingDirections.openLoginFlow(loginFlow)

    /**
     * Takes no arguments; it builds the action that opens this dialog.
     */
    public fun openMoreVerticalsDialog(): NavDirections =
        TabOnlineShoppingDirections.openMoreVerticalsDialog()

    public fun openNotifications(): NavDirections =
        TabOnlineShoppingDirections.openNotifications()

    /**
     * Both arguments are nullable but have no default, so callers pass null explicitly.
     */
    public fun openPromoDetails(
        stores: Array<OnlineShoppingStore>?,
        promotion: Promotion?
    ): NavDirections = TabOnlineShoppingDirections.openPromoDetails(stores, promotion)

    /**
     * All four arguments are required, including a non-null appointments array, which may be
     * empty.
     */
    public fun openRating(
        bookingId: Long,
        venueName: String,
        venueId: Long,
        appointments: Array<String>
    ): NavDirections = TabOnlineShoppingDirections.openRating(bookingId, venueName, venueId, appointments)

    /**
     * Takes no arguments, so no store is chosen here.
     */
    public fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

    /**
     * The store may be null, but the BasketProductItem being replaced must be given.
     */
    public fun openUnavailableItemReplacement(store: StoreListing?,
        product: BasketProductItem): NavDirections =
        TabOnlineShoppingDirections.openUnavailableItemReplacement(store, product)

    /**
     * Both the store and the barcode are required and non-null, unlike openLowInStock, which
     * accepts a null store.
     */
    public fun openWaterExchange(store: StoreListing, productBarcode: Long): NavDirections =
        TabOnlineShoppingDirections.openWaterExchange(store, productBarcode)
  }
}
