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
 * Forwards every action to TabOnlineShoppingDirections so this dialog can use the tab graph's
 * actions. Each function passes all of its arguments on, so the defaults declared here are the
 * ones callers get. The private constructor leaves only the companion functions.
 */
public class MoreVerticalsDialogDirections private constructor() {
  public companion object {
    /**
     * A defaulted product comes before the required store, so a caller that leaves out product
     * must name store.
     */
    public fun actionDepositeWaterFragment(product: RecommendedProduct? = null,
        store: StoreListing): NavDirections =
        TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

    public fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

    /**
     * listings has no default even though it is nullable, so callers must always pass it, null
     * included.
     */
    public fun actionGlobalProductDetailsFragment(searchFlowType: SearchFlowType,
        product: RecommendedProduct? = null, listings: Array<StoreListing>?, position: Int = 0,
        basketId: Long = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType, product,
        listings, position, basketId)

    /**
     * staffId defaults to -1 ahead of the required locations, so leaving it out needs named
     * arguments.
     */
    public fun goToSaloonDetails(venueId: Long, staffId: Int = -1, locations: BeautyAvailableLocations?): NavDirections =
        TabOnlineShoppingDirections.goToSaloonDetails(venueId, staffId, locations)

    /**
     * departmentId is required but follows a defaulted assortmentId. Name it when assortmentId is
     * left out.
     */
    public fun openAssortmentDetails(assortmentId: Int = -1, departmentId: Int,
        deepLink: DeepLinkEnum = DeepLinkEnum.NONE): NavDirections =
        TabOnlineShoppingDirections.openAssortmentDetails(assortmentId, departmentId, deepLink)

    public fun openContinueShopping(fromCheckout: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openContinueShopping(fromCheckout)

    public fun openLowInStock(listing: StoreListing?, basketItemId: Long,
        fromBasket: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openLowInStock(listing, basketItemId, fromBasket)

    public fun openRatingScreen(venueId: Long, title: String, isEditable: Boolean = false):
        NavDirections = TabOnlineShoppingDirections.openRatingScreen(venueId, title, isEditable)

    /**
     * flowType is the only required argument. Leaving out categoryIds means passing flowType by
     * name.
     */
    public fun openSearch(categoryIds: IntArray? = null, flowType: SearchFlowType, query: String? =
        null, from: String = ""): NavDirections = TabOnlineShoppingDirections.openSearch(categoryIds,
        flowType, query, from)

    public fun openSubstitution(
        listing: StoreListing?,
        basketItemId: Long,
        fromBasket: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openSubstitution(listing, basketItemId, fromBasket)

    public fun openCheckout(storeId: Int): NavDirections =
        TabOnlineShoppingDirections.openCheckout(storeId)

    public fun openFeedback(storeName: String, storeId: Int): NavDirections =
        TabOnlineShoppingDirections.openFeedback(storeName, storeId)

    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabOnlineShoppingDirections.openLoginFlow(loginFlow)

    public fun openMoreVerticalsDialog(): NavDirections =
        TabOnlineShoppingDirections.openMoreVerticalsDialog()

    public fun openNotifications(): NavDirections =
        TabOnlineShoppingDirections.openNotifications()

    public fun openPromoDetails(
        stores: Array<OnlineShoppingStore>?,
        promotion: Promotion?
    ): NavDirections = TabOnlineShoppingDirections.openPromoDetails(stores, promotion)

    public fun openRating(
        id: Long,
        venueName: String,
        staffId: Long,
        appointments: Array<String>
    ): NavDirections = TabOnlineShoppingDirections.openRating(id, venueName, staffId, appointments)

    public fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

    public fun openUnavailableItemReplacement(listing: StoreListing?,
        product: BasketProductItem): NavDirections =
        TabOnlineShoppingDirections.openUnavailableItemReplacement(listing, product)

    public fun openWaterExchange(store: StoreListing, positionInStore: Long): NavDirections =
        TabOnlineShoppingDirections.openWaterExchange(store, positionInStore)
  }
}
