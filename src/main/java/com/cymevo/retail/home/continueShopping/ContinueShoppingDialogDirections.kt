/*
 * Builds navigation actions for the continue-shopping dialog. Nearly every companion function
 * passes its arguments unchanged to the matching TabOnlineShoppingDirections function, so those
 * actions and their argument keys are defined there. openStoreScreen is the exception: it builds
 * its own OpenStoreScreen value here. That private data class supplies the action id and packs
 * storeId, orderFlow and deepLink into a Bundle each time arguments is read. Callers get only the
 * NavDirections interface and hand it to a NavController, which reads actionId and arguments.
 */
package com.cymevo.retail.home.continueShopping

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to use this type, and no
 * instance is ever created.
 */
class ContinueShoppingDialogDirections private constructor() {
    /**
     * As a data class, two directions built with the same storeId, orderFlow and deepLink compare
     * equal.
     */
    private data class OpenStoreScreen(
        val storeId: Int,
        val orderFlow: OrderFlow,
        val deepLink: DeepLinkEnum = DeepLinkEnum.NONE
    ) : NavDirections {
        /**
         * The NavController resolves this id against the actions reachable from the current
         * destination, so it must match one declared in the navigation graph.
         */
        override val actionId: Int get() = R.id.open_store_screen

        /**
         * A fresh Bundle is built on every read, so changes made to a returned bundle never reach
         * this object. The receiving screen must read the values back under the keys storeId,
         * orderFlow and deepLink.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("storeId", this.storeId)
            // The Bundle method is chosen by the enum's runtime type. Parcelable is used if
            // OrderFlow implements it; otherwise Serializable is used, which every Kotlin enum
            // implements through java.lang.Enum.
            if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
                result.putParcelable("orderFlow", this.orderFlow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
                result.putSerializable("orderFlow", this.orderFlow as Serializable)
            } else {
                // Reached only if OrderFlow were neither Parcelable nor Serializable. Because
                // orderFlow is a required argument, building the bundle fails here rather than
                // producing one without it.
                throw UnsupportedOperationException(OrderFlow::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike orderFlow, deepLink has no failing branch: if DeepLinkEnum matched neither
            // type, the key would simply be left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
                result.putParcelable("deepLink", this.deepLink as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
                result.putSerializable("deepLink", this.deepLink as Serializable)
            }
            return result
        }
    }

    /**
     * Defaults declared here are passed on explicitly. For example,
     * actionGlobalOnlineShoppingCart() sends storeId -1 to TabOnlineShoppingDirections, whatever
     * default that function declares.
     */
    companion object {
        fun actionDepositeWaterFragment(product: RecommendedProduct? = null,
                store: StoreListing): NavDirections =
                TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)


        fun actionGlobalOnlineShoppingCart(storeId: Int = -1): NavDirections =
                TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(storeId)


        /**
         * Both product and stores are nullable, and productBarcode defaults to -1. All five values
         * are forwarded in the same order, with no check that a product or a barcode is present.
         */
        fun actionGlobalProductDetailsFragment(
                searchFlowType: SearchFlowType, product: RecommendedProduct? = null,
                stores: kotlin.Array<StoreListing>?, imagePosition: Int = 0, productBarcode: Long = -1):
                NavDirections = TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
                product, stores, imagePosition, productBarcode)


        fun goToSaloonDetails(locationId: Long, assortmentId: Int = -1, selectedSaloon: BeautyAvailableLocations?):
                NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(locationId, assortmentId, selectedSaloon)


        fun openAssortmentDetails(assortmentId: Int = -1, verticalId: Int, deepLink: DeepLinkEnum =
                DeepLinkEnum.NONE): NavDirections = TabOnlineShoppingDirections.openAssortmentDetails(assortmentId, verticalId, deepLink)


        fun openCheckout(storeId: Int): NavDirections = TabOnlineShoppingDirections.openCheckout(storeId)


        fun openContinueShopping(isFromHomePage: Boolean = false):
                NavDirections = TabOnlineShoppingDirections.openContinueShopping(isFromHomePage)


        fun openFeedback(storeName: String, feedbackOrderId: Int): NavDirections =
                TabOnlineShoppingDirections.openFeedback(storeName, feedbackOrderId)


        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
                TabOnlineShoppingDirections.openLoginFlow(loginFlow)


        fun openLowInStock(store: StoreListing?, productBarcode: Long, isLowInStock:
                Boolean = false): NavDirections = TabOnlineShoppingDirections.openLowInStock(store,
                productBarcode, isLowInStock)


        fun openMoreVerticalsDialog(): NavDirections = TabOnlineShoppingDirections.openMoreVerticalsDialog()


        fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()


        fun openPromoDetails(stores: kotlin.Array<OnlineShoppingStore>?, promotion: Promotion?):
                NavDirections = TabOnlineShoppingDirections.openPromoDetails(stores, promotion)


        fun openRating(bookingId: Long, venueName: String, venueId: Long,
                appointments: kotlin.Array<String>): NavDirections =
                TabOnlineShoppingDirections.openRating(bookingId, venueName, venueId, appointments)


        fun openRatingScreen(id: Long, title: String, isBeautyFlow: Boolean = false):
                NavDirections = TabOnlineShoppingDirections.openRatingScreen(id, title, isBeautyFlow)


        fun openSearch(storeIds: IntArray? = null, flowType: SearchFlowType, productName: String? =
                null, from: String = ""): NavDirections =
                TabOnlineShoppingDirections.openSearch(storeIds, flowType, productName, from)


        /**
         * This is the only action built locally, so its arguments are packed by OpenStoreScreen
         * above. deepLink is DeepLinkEnum.NONE when the caller passes none.
         */
        fun openStoreScreen(
            storeId: Int,
            orderFlow: OrderFlow,
            deepLink: DeepLinkEnum = DeepLinkEnum.NONE
        ): NavDirections = OpenStoreScreen(
            storeId,
            orderFlow,
            deepLink
        )

        fun openSubstitution(store: StoreListing?, productBarcode: Long,
                isLowInStock: Boolean = false):
                NavDirections = TabOnlineShoppingDirections.openSubstitution(store, productBarcode,
                isLowInStock)


        fun openUnavailableItemReplacement(store: StoreListing?, product: BasketProductItem):
                NavDirections =
                TabOnlineShoppingDirections.openUnavailableItemReplacement(store, product)


        fun openWaterExchange(store: StoreListing, productBarcode: Long):
                NavDirections = TabOnlineShoppingDirections.openWaterExchange(store,
                productBarcode)

    }
}
