package com.cymevo.retail.home.assortmentdetails.browsecategory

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
 * Navigation actions reachable from this dialog. Each one delegates unchanged to
 * TabOnlineShoppingDirections, so parameter order and defaults must stay in step with it. The
 * private constructor leaves only the companion functions.
 */
class BrowseVerticalCategoriesDialogDirections private constructor() {
    companion object {
        /**
         * product has a default but store comes after it, so callers that omit product must pass
         * store as a named argument.
         */
        fun actionDepositeWaterFragment(product: RecommendedProduct? = null, store: StoreListing):
            NavDirections = TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

        /**
         * The default -1 is passed through as is, and the target destination decides what it
         * means.
         */
        fun actionGlobalOnlineShoppingCart(id: Int = -1): NavDirections =
            TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(id)

        /**
         * listings has no default even though it is nullable, so callers must pass null
         * explicitly.
         */
        fun actionGlobalProductDetailsFragment(
            searchFlowType: SearchFlowType,
            product: RecommendedProduct? = null,
            listings: Array<StoreListing>?,
            position: Int = 0,
            id: Long = -1L
        ): NavDirections = TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType, product, listings, position, id)

        fun goToSaloonDetails(
            saloonId: Long,
            position: Int = -1,
            locations: BeautyAvailableLocations?
        ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(saloonId, position, locations)

        /**
         * assortmentId has a default but position does not, so leaving out the id requires naming
         * position.
         */
        fun openAssortmentDetails(
            assortmentId: Int = -1,
            position: Int,
            deepLink: DeepLinkEnum = DeepLinkEnum.NONE
        ): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(assortmentId, position, deepLink)

        fun openCheckout(id: Int): NavDirections = TabOnlineShoppingDirections.openCheckout(id)

        fun openContinueShopping(flag: Boolean = false): NavDirections =
            TabOnlineShoppingDirections.openContinueShopping(flag)

        fun openFeedback(storeName: String, position: Int): NavDirections =
            TabOnlineShoppingDirections.openFeedback(storeName, position)

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            TabOnlineShoppingDirections.openLoginFlow(loginFlow)

        fun openLowInStock(listing: StoreListing?, id: Long, flag: Boolean = false): NavDirections
            = TabOnlineShoppingDirections.openLowInStock(listing, id, flag)

        fun openMoreVerticalsDialog(): NavDirections =
            TabOnlineShoppingDirections.openMoreVerticalsDialog()

        fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

        fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections =
            TabOnlineShoppingDirections.openPromoDetails(stores, promotion)

        fun openRating(id: Long, venueName: String, slotId: Long, appointments: Array<String>): NavDirections =
            TabOnlineShoppingDirections.openRating(id, venueName, slotId, appointments)

        fun openRatingScreen(id: Long, title: String, flag: Boolean = false): NavDirections =
            TabOnlineShoppingDirections.openRatingScreen(id, title, flag)

        /**
         * flowType is required and sits after the defaulted ids, so calls that skip ids must use
         * named arguments.
         */
        fun openSearch(
            ids: IntArray? = null,
            flowType: SearchFlowType,
            query: String? = null,
            from: String = ""
        ): NavDirections = TabOnlineShoppingDirections.openSearch(ids, flowType, query, from)

        fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

        fun openSubstitution(listing: StoreListing?, id: Long, flag: Boolean = false): NavDirections
            = TabOnlineShoppingDirections.openSubstitution(listing, id, flag)

        fun openUnavailableItemReplacement(listing: StoreListing?, product: BasketProductItem): NavDirections
            = TabOnlineShoppingDirections.openUnavailableItemReplacement(listing, product)

        fun openWaterExchange(store: StoreListing, id: Long): NavDirections =
            TabOnlineShoppingDirections.openWaterExchange(store, id)
    }
}
