/*
 * Exposes the online-shopping navigation actions under this dialog's name without adding any logic
 * of its own. Each of the twenty companion functions calls the TabOnlineShoppingDirections
 * function of the same name, passes its arguments unchanged and in the same order, and returns the
 * NavDirections that call builds. Callers hand the result to a NavController to navigate.
 */
package com.cymevo.retail.home.grocery.checkout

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
 * The private constructor leaves the companion as the only way to use this class, so no instances
 * are ever created.
 */
class ExchangeWaterBottleDialogDirections private constructor() {
    companion object {
        /**
         * product may be left out and then defaults to null, but store has no default and must
         * always be given.
         */
        fun actionDepositeWaterFragment(product: RecommendedProduct? = null, store: StoreListing): NavDirections = TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

        /**
         * When storeId is omitted, -1 is forwarded as is, and nothing here checks or replaces it.
         */
        fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections = TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

        /**
         * storeListing is nullable but has no default, so callers must pass it explicitly, even as
         * null; iterator defaults to 0 and store to -1.
         */
        fun actionGlobalProductDetailsFragment(searchFlowType: SearchFlowType, product: RecommendedProduct? = null, storeListing: Array<StoreListing>?, iterator: Int = 0, store: Long = -1): NavDirections = TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType, product, storeListing, iterator, store)

        fun goToSaloonDetails(saloonId: Long, categoryId: Int = -1, beautyLocations: BeautyAvailableLocations?): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(saloonId, categoryId, beautyLocations)

        /**
         * Only store is required; title falls back to -1 and deepLink to DeepLinkEnum.NONE.
         */
        fun openAssortmentDetails(title: Int = -1, store: Int, deepLink: DeepLinkEnum = DeepLinkEnum.NONE): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(title, store, deepLink)

        fun openCheckout(storeId: Int): NavDirections = TabOnlineShoppingDirections.openCheckout(storeId)

        fun openContinueShopping(isFromReturn: Boolean = false): NavDirections = TabOnlineShoppingDirections.openContinueShopping(isFromReturn)

        fun openFeedback(storeName: String, storeId: Int): NavDirections = TabOnlineShoppingDirections.openFeedback(storeName, storeId)

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = TabOnlineShoppingDirections.openLoginFlow(loginFlow)

        /**
         * storeName is a Boolean flag that defaults to false, while nextId must always be
         * supplied.
         */
        fun openLowInStock(storeListing: StoreListing?, nextId: Long, storeName: Boolean = false): NavDirections = TabOnlineShoppingDirections.openLowInStock(storeListing, nextId, storeName)

        fun openMoreVerticalsDialog(): NavDirections = TabOnlineShoppingDirections.openMoreVerticalsDialog()

        fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

        /**
         * Both arguments are nullable and have no defaults, so every call must pass them; their
         * types are forwarded exactly as declared.
         */
        fun openPromoDetails(promoId: Array<OnlineShoppingStore>?, availableStores: Promotion?): NavDirections = TabOnlineShoppingDirections.openPromoDetails(promoId, availableStores)

        fun openRating(saloonId: Long, venueName: String, appointmentId: Long, appointments: Array<String>): NavDirections = TabOnlineShoppingDirections.openRating(saloonId, venueName, appointmentId, appointments)

        fun openRatingScreen(deliveryId: Long, title: String, newShoppingAllowed: Boolean = false): NavDirections = TabOnlineShoppingDirections.openRatingScreen(deliveryId, title, newShoppingAllowed)

        /**
         * Every parameter except flowType has a default, so a search can be opened with the flow
         * type alone.
         */
        fun openSearch(categoriesIds: IntArray? = null, flowType: SearchFlowType, id: String? = null, from: String = ""): NavDirections = TabOnlineShoppingDirections.openSearch(categoriesIds, flowType, id, from)

        fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

        fun openSubstitution(listing: StoreListing?, orderId: Long, changeItems: Boolean = false): NavDirections = TabOnlineShoppingDirections.openSubstitution(listing, orderId, changeItems)

        fun openUnavailableItemReplacement(storeListing: StoreListing?, product: BasketProductItem): NavDirections = TabOnlineShoppingDirections.openUnavailableItemReplacement(storeListing, product)

        /**
         * flowType here is a Long with no default, unlike the SearchFlowType enum that the search
         * actions take.
         */
        fun openWaterExchange(store: StoreListing, flowType: Long): NavDirections = TabOnlineShoppingDirections.openWaterExchange(store, flowType)
    }
}
