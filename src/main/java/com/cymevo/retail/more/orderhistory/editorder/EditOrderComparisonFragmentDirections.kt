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
 * The private constructor leaves only the companion functions. Every action delegates unchanged to
 * TabOnlineShoppingDirections, so these are the shared actions of that graph rather than ones of
 * this screen.
 */
class EditOrderComparisonFragmentDirections private constructor() {
    companion object {
        /**
         * The optional path comes before the required store, so a caller that skips path must name
         * store.
         */
        fun actionDepositeWaterFragment(path: RecommendedProduct? = null, store: StoreListing): NavDirections =
            TabOnlineShoppingDirections.actionDepositeWaterFragment(path,
                store
            )

        /**
         * storeId is -1 when not given.
         */
        fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
            TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

        /**
         * storeId is a Long here, unlike the Int storeId of the cart and assortment actions. The
         * defaults are -1L and 0 for typeOfVerticalSpecific.
         */
        fun actionGlobalProductDetailsFragment(
            searchFlowType: SearchFlowType,
            product: RecommendedProduct? = null,
            listings: Array<StoreListing>?,
            typeOfVerticalSpecific: Int = 0,
            storeId: Long = -1L
        ): NavDirections =
            TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
                product,
                listings,
                typeOfVerticalSpecific,
                storeId
            )

        /**
         * verticalId is -1 when not given. saloon has no default and must be passed, even as null.
         */
        fun goToSaloonDetails(
            vendorId: Long,
            verticalId: Int = -1,
            saloon: BeautyAvailableLocations?
        ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(vendorId,
            verticalId,
            saloon
        )

        /**
         * storeId defaults to -1 and deepLink to NONE, but categoryId has no default. A caller
         * that keeps the default storeId must name categoryId.
         */
        fun openAssortmentDetails(
            storeId: Int = -1,
            categoryId: Int,
            deepLink: DeepLinkEnum = DeepLinkEnum.NONE
        ): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(storeId,
            categoryId,
            deepLink
        )

        fun openCheckout(deliveryOptions: Int): NavDirections =
            TabOnlineShoppingDirections.openCheckout(deliveryOptions)

        fun openContinueShopping(doNotCloseBasket: Boolean = false): NavDirections =
            TabOnlineShoppingDirections.openContinueShopping(doNotCloseBasket)

        fun openFeedback(storeName: String, deliveryType: Int): NavDirections =
            TabOnlineShoppingDirections.openFeedback(storeName,
                deliveryType
            )

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            TabOnlineShoppingDirections.openLoginFlow(loginFlow)

        /**
         * storeId is a required Long, and hasMapStore is false when not given.
         */
        fun openLowInStock(
            selected: StoreListing?,
            storeId: Long,
            hasMapStore: Boolean = false
        ): NavDirections = TabOnlineShoppingDirections.openLowInStock(selected,
            storeId,
            hasMapStore
        )

        fun openMoreVerticalsDialog(): NavDirections =
            TabOnlineShoppingDirections.openMoreVerticalsDialog()

        fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

        fun openPromoDetails(stores: Array<OnlineShoppingStore>?,
                promotion: Promotion?): NavDirections =
                TabOnlineShoppingDirections.openPromoDetails(stores,
                        promotion)

        fun openRating(
            appointmentId: Long,
            venueName: String,
            vendorId: Long,
            appointments: Array<String>
        ): NavDirections = TabOnlineShoppingDirections.openRating(appointmentId,
            venueName,
            vendorId,
            appointments
        )

        fun openRatingScreen(
            id: Long,
            title: String,
            isMedical: Boolean = false
        ): NavDirections = TabOnlineShoppingDirections.openRatingScreen(id, title, isMedical)

        /**
         * flowType is required but comes after an optional array, so callers relying on the
         * default must name it.
         */
        fun openSearch(
            searchVertical: IntArray? = null,
            flowType: SearchFlowType,
            specificStore: String? = null,
            from: String = ""
        ): NavDirections = TabOnlineShoppingDirections.openSearch(searchVertical,
            flowType,
            specificStore,
            from
        )

        fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

        /**
         * quantity is a Long, and hasMapStore defaults to false as in openLowInStock.
         */
        fun openSubstitution(
            selected: StoreListing?,
            quantity: Long,
            hasMapStore: Boolean = false
        ): NavDirections = TabOnlineShoppingDirections.openSubstitution(selected,
            quantity,
            hasMapStore
        )

        fun openUnavailableItemReplacement(
            storeListing: StoreListing?,
            product: BasketProductItem
        ): NavDirections =
            TabOnlineShoppingDirections.openUnavailableItemReplacement(storeListing,
                product
            )

        fun openWaterExchange(store: StoreListing, bottles: Long): NavDirections =
            TabOnlineShoppingDirections.openWaterExchange(store,
                bottles
            )
    }
}
