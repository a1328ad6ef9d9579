/*
 * Lists the navigation actions that can start from the order feedback dialog, each returning a
 * NavDirections to hand to a NavController. Every function passes its arguments unchanged to the
 * function of the same name in TabOnlineShoppingDirections. Where a caller leaves a parameter out,
 * the default declared here is what gets passed on. The class holds no state, and its private
 * constructor leaves the companion functions as the only way to use it.
 */
package com.cymevo.retail.home.grocery.checkout.orderfeedback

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

class OnlineOrderFeedbackDialogFragmentDirections private constructor() {
    companion object {
        /**
         * product has a default but comes before the required store, so a caller that leaves
         * product out must pass store by name.
         */
        fun actionDepositeWaterFragment(product: RecommendedProduct? = null,
                store: StoreListing): NavDirections =
                TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

        /**
         * When no id is given, -1 is forwarded as-is; this id is an Int here and in openCheckout
         * but a Long in actionGlobalProductDetailsFragment.
         */
        fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
                TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

        /**
         * listingIds is nullable but has no default, so callers must always pass it, even as null;
         * pos 0 and storeId -1L apply only when those are omitted.
         */
        fun actionGlobalProductDetailsFragment(searchFlowType: SearchFlowType,
                product: RecommendedProduct? = null, listingIds: Array<StoreListing>?,
                pos: Int = 0, storeId: Long = -1L): NavDirections =
                TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
                        product, listingIds, pos, storeId)

        fun goToSaloonDetails(onboardingId: Long, offlineId: Int = -1,
                saloon: BeautyAvailableLocations?): NavDirections =
                TabOnlineShoppingDirections.goToSaloonDetails(onboardingId, offlineId, saloon)

        /**
         * promoId defaults to -1 ahead of the required assortmentId, so leaving promoId out
         * requires naming assortmentId.
         */
        fun openAssortmentDetails(promoId: Int = -1, assortmentId: Int,
                deepLink: DeepLinkEnum = DeepLinkEnum.NONE): NavDirections =
                TabOnlineShoppingDirections.openAssortmentDetails(promoId, assortmentId, deepLink)

        fun openCheckout(storeId: Int): NavDirections =
                TabOnlineShoppingDirections.openCheckout(storeId)

        fun openContinueShopping(triggerSearch: Boolean = false): NavDirections =
                TabOnlineShoppingDirections.openContinueShopping(triggerSearch)

        /**
         * Takes the same two values that OnlineOrderFeedbackDialogFragmentArgs carries, a store
         * name and an Int order id.
         */
        fun openFeedback(storeName: String, orderId: Int): NavDirections =
                TabOnlineShoppingDirections.openFeedback(storeName, orderId)

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
                TabOnlineShoppingDirections.openLoginFlow(loginFlow)

        /**
         * orderId is a Long here and in openSubstitution and openWaterExchange, unlike the Int in
         * openFeedback.
         */
        fun openLowInStock(store: StoreListing?, orderId: Long, hasNetworkError: Boolean =
                false): NavDirections = TabOnlineShoppingDirections.openLowInStock(store, orderId,
                hasNetworkError)

        fun openMoreVerticalsDialog(): NavDirections =
                TabOnlineShoppingDirections.openMoreVerticalsDialog()

        fun openNotifications(): NavDirections =
                TabOnlineShoppingDirections.openNotifications()

        fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promo: Promotion?):
                NavDirections = TabOnlineShoppingDirections.openPromoDetails(stores, promo)

        fun openRating(orderId: Long, venueName: String, employeeId: Long, appointments:
                Array<String>): NavDirections = TabOnlineShoppingDirections.openRating(orderId,
                venueName, employeeId, appointments)

        fun openRatingScreen(orderId: Long, title: String, hasNetworkError: Boolean = false):
                NavDirections = TabOnlineShoppingDirections.openRatingScreen(orderId, title,
                hasNetworkError)

        /**
         * flowType is required after a defaulted arg, so callers that omit arg must name flowType;
         * searchString defaults to null.
         */
        fun openSearch(arg: IntArray? = null, flowType: SearchFlowType,
                searchString: String? = null, from: String = ""): NavDirections =
                TabOnlineShoppingDirections.openSearch(arg, flowType, searchString, from)

        fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

        fun openSubstitution(listing: StoreListing?, orderId: Long, hasNetworkError: Boolean =
                false): NavDirections = TabOnlineShoppingDirections.openSubstitution(listing,
                orderId, hasNetworkError)

        fun openUnavailableItemReplacement(store: StoreListing?, product: BasketProductItem):
                NavDirections = TabOnlineShoppingDirections.openUnavailableItemReplacement(store,
                product)

        /**
         * store is non-null here, whereas openLowInStock and openSubstitution accept a null
         * listing.
         */
        fun openWaterExchange(store: StoreListing, orderId: Long): NavDirections =
                TabOnlineShoppingDirections.openWaterExchange(store, orderId)
    }
}
