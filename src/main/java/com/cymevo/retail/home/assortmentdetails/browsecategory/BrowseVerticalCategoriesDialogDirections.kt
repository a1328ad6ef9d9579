/*
 * Exposes the online shopping tab's navigation actions from this dialog. Each function passes its
 * arguments unchanged, in the same order, to the same-named function on
 * TabOnlineShoppingDirections and returns that NavDirections. Defaults declared here are filled in
 * before forwarding, so a call through this class always hands explicit values onward. The private
 * constructor leaves the companion as the only way to reach these functions.
 */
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

class BrowseVerticalCategoriesDialogDirections private constructor() {
    companion object {
        /**
         * product defaults to null but comes before the required store, so leaving product out
         * means passing store by name.
         */
        fun actionDepositeWaterFragment(product: RecommendedProduct? = null, store: StoreListing):
            NavDirections = TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

        fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
            TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)

        /**
         * stores has no default even though it is nullable, so callers must pass null
         * explicitly.
         */
        fun actionGlobalProductDetailsFragment(
            searchFlowType: SearchFlowType,
            product: RecommendedProduct? = null,
            stores: Array<StoreListing>?,
            imagePosition: Int = 0,
            productBarcode: Long = -1L
        ): NavDirections = TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType, product, stores, imagePosition, productBarcode)

        /**
         * assortmentId has a default but sits between two parameters that have none, so
         * selectedSaloon must always be passed, even when it is null, and by name if assortmentId
         * is left out.
         */
        fun goToSaloonDetails(
            locationId: Long,
            assortmentId: Int = -1,
            selectedSaloon: BeautyAvailableLocations?
        ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(locationId, assortmentId, selectedSaloon)

        /**
         * assortmentId has a default but verticalId does not, so leaving out the id requires naming
         * verticalId.
         */
        fun openAssortmentDetails(
            assortmentId: Int = -1,
            verticalId: Int,
            deepLink: DeepLinkEnum = DeepLinkEnum.NONE
        ): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(assortmentId, verticalId, deepLink)

        /**
         * Unlike actionGlobalOnlineShoppingCart, storeId has no default here and must always be
         * supplied.
         */
        fun openCheckout(storeId: Int): NavDirections = TabOnlineShoppingDirections.openCheckout(storeId)

        fun openContinueShopping(isFromHomePage: Boolean = false): NavDirections =
            TabOnlineShoppingDirections.openContinueShopping(isFromHomePage)

        fun openFeedback(storeName: String, feedbackOrderId: Int): NavDirections =
            TabOnlineShoppingDirections.openFeedback(storeName, feedbackOrderId)

        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            TabOnlineShoppingDirections.openLoginFlow(loginFlow)

        /**
         * store is nullable but has no default, so only isLowInStock can be left out, and it then
         * forwards false.
         */
        fun openLowInStock(store: StoreListing?, productBarcode: Long, isLowInStock: Boolean = false): NavDirections
            = TabOnlineShoppingDirections.openLowInStock(store, productBarcode, isLowInStock)

        fun openMoreVerticalsDialog(): NavDirections =
            TabOnlineShoppingDirections.openMoreVerticalsDialog()

        fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

        /**
         * Both parameters accept null, yet neither has a default, so every call must state both.
         */
        fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections =
            TabOnlineShoppingDirections.openPromoDetails(stores, promotion)

        fun openRating(bookingId: Long, venueName: String, venueId: Long, appointments: Array<String>): NavDirections =
            TabOnlineShoppingDirections.openRating(bookingId, venueName, venueId, appointments)

        /**
         * isBeautyFlow is the only optional parameter and defaults to false.
         */
        fun openRatingScreen(id: Long, title: String, isBeautyFlow: Boolean = false): NavDirections =
            TabOnlineShoppingDirections.openRatingScreen(id, title, isBeautyFlow)

        /**
         * flowType is required and sits after the defaulted storeIds, so calls that skip storeIds must use
         * named arguments.
         */
        fun openSearch(
            storeIds: IntArray? = null,
            flowType: SearchFlowType,
            productName: String? = null,
            from: String = ""
        ): NavDirections = TabOnlineShoppingDirections.openSearch(storeIds, flowType, productName, from)

        fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

        /**
         * Has the same parameters and defaults as openLowInStock; the two differ only in which
         * action they forward to.
         */
        fun openSubstitution(store: StoreListing?, productBarcode: Long, isLowInStock: Boolean = false): NavDirections
            = TabOnlineShoppingDirections.openSubstitution(store, productBarcode, isLowInStock)

        /**
         * product is required and non-null, while store may be null.
         */
        fun openUnavailableItemReplacement(store: StoreListing?, product: BasketProductItem): NavDirections
            = TabOnlineShoppingDirections.openUnavailableItemReplacement(store, product)

        /**
         * store is non-null here, unlike the nullable store in openLowInStock and
         * openSubstitution.
         */
        fun openWaterExchange(store: StoreListing, productBarcode: Long): NavDirections =
            TabOnlineShoppingDirections.openWaterExchange(store, productBarcode)
    }
}
