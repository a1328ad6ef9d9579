/*
 * Lists the navigation actions that can be taken from the comparison screen, each returning a
 * NavDirections. Every method passes its arguments unchanged, in the same order, to the method of
 * the same name on TabOnlineShoppingDirections. Only the defaults declared here are added on top.
 * The private constructor blocks instances, so callers use the companion methods. The fragment in
 * this package navigates only with navigateUp.
 */
package com.cymevo.retail.more.orderhistory.editorder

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
 * Private constructor, so the class is used only through its companion.
 */
class EditOrderComparisonFragmentDirections private constructor() {
    companion object {
        /**
         * The optional product comes before the required store, so a caller that skips product must name
         * store.
         */
        fun actionDepositeWaterFragment(product: RecommendedProduct? = null, store: StoreListing): NavDirections =
            TabOnlineShoppingDirections.actionDepositeWaterFragment(product,
                store
            )

        /**
         * storeId is -1 when omitted and is forwarded as is.
         */
        fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
            TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

        /**
         * productBarcode is a Long, unlike the Int storeId of the cart and assortment actions. The
         * defaults are -1L and 0 for imagePosition.
         */
        fun actionGlobalProductDetailsFragment(
            searchFlowType: SearchFlowType,
            product: RecommendedProduct? = null,
            stores: Array<StoreListing>?,
            imagePosition: Int = 0,
            productBarcode: Long = -1L
        ): NavDirections =
            TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
                product,
                stores,
                imagePosition,
                productBarcode
            )

        /**
         * assortmentId is -1 when not given. selectedSaloon has no default and must be passed, even as null.
         */
        fun goToSaloonDetails(
            locationId: Long,
            assortmentId: Int = -1,
            selectedSaloon: BeautyAvailableLocations?
        ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(locationId,
            assortmentId,
            selectedSaloon
        )

        /**
         * assortmentId defaults to -1 and deepLink to NONE, but verticalId has no default. A caller
         * that keeps the default assortmentId must name verticalId.
         */
        fun openAssortmentDetails(
            assortmentId: Int = -1,
            verticalId: Int,
            deepLink: DeepLinkEnum = DeepLinkEnum.NONE
        ): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(assortmentId,
            verticalId,
            deepLink
        )

        /**
         * Unlike the cart action, storeId has no default and must be given.
         */
        fun openCheckout(storeId: Int): NavDirections =
            TabOnlineShoppingDirections.openCheckout(storeId)

        /**
         * isFromHomePage is false unless the caller passes true.
         */
        fun openContinueShopping(isFromHomePage: Boolean = false): NavDirections =
            TabOnlineShoppingDirections.openContinueShopping(isFromHomePage)

        /**
         * Both the store name and the order id are required.
         */
        fun openFeedback(storeName: String, feedbackOrderId: Int): NavDirections =
            TabOnlineShoppingDirections.openFeedback(storeName,
                feedbackOrderId
            )

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            TabOnlineShoppingDirections.openLoginFlow(loginFlow)

        /**
         * productBarcode is a required Long, and isLowInStock is false when not given.
         */
        fun openLowInStock(
            store: StoreListing?,
            productBarcode: Long,
            isLowInStock: Boolean = false
        ): NavDirections = TabOnlineShoppingDirections.openLowInStock(store,
            productBarcode,
            isLowInStock
        )

        /**
         * Takes no arguments and forwards the call directly.
         */
        fun openMoreVerticalsDialog(): NavDirections =
            TabOnlineShoppingDirections.openMoreVerticalsDialog()

        fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

        /**
         * Both parameters are nullable but have no defaults, so callers must pass them, even as
         * null.
         */
        fun openPromoDetails(stores: Array<OnlineShoppingStore>?,
                promotion: Promotion?): NavDirections =
                TabOnlineShoppingDirections.openPromoDetails(stores,
                        promotion)

        /**
         * All four arguments are required; appointments is a non-null array.
         */
        fun openRating(
            bookingId: Long,
            venueName: String,
            venueId: Long,
            appointments: Array<String>
        ): NavDirections = TabOnlineShoppingDirections.openRating(bookingId,
            venueName,
            venueId,
            appointments
        )

        /**
         * isBeautyFlow defaults to false, so callers in the beauty flow must set it.
         */
        fun openRatingScreen(
            id: Long,
            title: String,
            isBeautyFlow: Boolean = false
        ): NavDirections = TabOnlineShoppingDirections.openRatingScreen(id, title, isBeautyFlow)

        /**
         * flowType is required but sits between optional parameters, so a caller that omits
         * storeIds must name flowType. productName defaults to null.
         */
        fun openSearch(
            storeIds: IntArray? = null,
            flowType: SearchFlowType,
            productName: String? = null,
            from: String = ""
        ): NavDirections = TabOnlineShoppingDirections.openSearch(storeIds,
            flowType,
            productName,
            from
        )

        /**
         * Takes no arguments and forwards the call directly.
         */
        fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

        /**
         * productBarcode is a Long, and isLowInStock defaults to false as in openLowInStock.
         */
        fun openSubstitution(
            store: StoreListing?,
            productBarcode: Long,
            isLowInStock: Boolean = false
        ): NavDirections = TabOnlineShoppingDirections.openSubstitution(store,
            productBarcode,
            isLowInStock
        )

        /**
         * store may be null, but the basket product is required.
         */
        fun openUnavailableItemReplacement(
            store: StoreListing?,
            product: BasketProductItem
        ): NavDirections =
            TabOnlineShoppingDirections.openUnavailableItemReplacement(store,
                product
            )

        /**
         * Here the store is non-null and productBarcode has no default, unlike openLowInStock and
         * openSubstitution, where the store is nullable.
         */
        fun openWaterExchange(store: StoreListing, productBarcode: Long): NavDirections =
            TabOnlineShoppingDirections.openWaterExchange(store,
                productBarcode
            )
    }
}
