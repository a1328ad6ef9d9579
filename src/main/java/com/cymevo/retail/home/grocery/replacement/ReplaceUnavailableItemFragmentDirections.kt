/*
 * Exposes the navigation actions available from the unavailable item replacement screen. Each one
 * is a thin function that forwards its arguments unchanged to the TabOnlineShoppingDirections
 * function of the same name and returns its NavDirections. No state is kept, so the functions can
 * be called in any order. Defaults declared here, such as -1 for result codes and false for flags,
 * are filled in before forwarding.
 */
package com.cymevo.retail.home.grocery.replacement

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
 * The private constructor leaves the companion functions as the only way in.
 */
class ReplaceUnavailableItemFragmentDirections private constructor() {
  companion object {
    /**
     * A caller that omits the result code forwards -1.
     */
    fun actionGlobalOnlineShoppingCart(checkoutResultCode: Int = -1): NavDirections =
        TabOnlineShoppingDirections.actionGlobalOnlineShoppingCart(checkoutResultCode)

    fun openStoreScreen(): NavDirections = TabOnlineShoppingDirections.openStoreScreen()

    fun openNotifications(): NavDirections = TabOnlineShoppingDirections.openNotifications()

    /**
     * Action to open global search.
     */
    fun openSearch(
      relevantStoreIds: IntArray? = null,
      flowType: SearchFlowType,
      searchQuery: String? = null,
      from: String = ""
    ): NavDirections = TabOnlineShoppingDirections.openSearch(relevantStoreIds, flowType,
        searchQuery, from)

    /**
     * Action to open global product details screen.
     */
    fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      matchingStores: Array<StoreListing>?,
      entryPoint: Int = 0,
      searchResult: Long = -1L
    ): NavDirections = TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(searchFlowType,
        product, matchingStores, entryPoint, searchResult)

    /**
     * openedFromDialog defaults to false, so a caller may pass only the venue id and title.
     */
    fun openRatingScreen(
      venueId: Long,
      title: String,
      openedFromDialog: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openRatingScreen(venueId, title,
        openedFromDialog)

    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabOnlineShoppingDirections.openLoginFlow(loginFlow)

    /**
     * Both the store array and the promotion are nullable and are forwarded as given, including
     * null.
     */
    fun openPromoDetails(storeList: Array<OnlineShoppingStore>?, promoItem: Promotion?):
        NavDirections = TabOnlineShoppingDirections.openPromoDetails(storeList, promoItem)

    fun openContinueShopping(toCart: Boolean = false): NavDirections =
        TabOnlineShoppingDirections.openContinueShopping(toCart)

    fun openRating(
      storeId: Long,
      venueName: String,
      orderId: Long,
      appointments: Array<String>
    ): NavDirections = TabOnlineShoppingDirections.openRating(storeId, venueName, orderId,
        appointments)

    /**
     * source has a default but beautyAvailableLocation does not, so a caller that skips source
     * must name beautyAvailableLocation, as in goToSaloonDetails(5L, beautyAvailableLocation =
     * null), which forwards -1 as the source.
     */
    fun goToSaloonDetails(
      salonId: Long,
      source: Int = -1,
      beautyAvailableLocation: BeautyAvailableLocations?
    ): NavDirections = TabOnlineShoppingDirections.goToSaloonDetails(salonId, source,
        beautyAvailableLocation)

    fun openMoreVerticalsDialog(): NavDirections =
        TabOnlineShoppingDirections.openMoreVerticalsDialog()

    /**
     * The same ordering rule applies here: omitting assortmentId means naming storeId, and the
     * call then forwards -1 as the assortment id and DeepLinkEnum.NONE as the deep link.
     */
    fun openAssortmentDetails(
      assortmentId: Int = -1,
      storeId: Int,
      deepLink: DeepLinkEnum = com.cymevo.retail.model.enums.DeepLinkEnum.NONE
    ): NavDirections =
        TabOnlineShoppingDirections.openAssortmentDetails(assortmentId, storeId, deepLink)

    fun openCheckout(createCode: Int): NavDirections = TabOnlineShoppingDirections.openCheckout(createCode)

    fun openFeedback(storeName: String, createCode: Int):
        NavDirections = TabOnlineShoppingDirections.openFeedback(storeName, createCode)

    /**
     * product defaults to null but store is required, so a call without a product must name store.
     */
    fun actionDepositeWaterFragment(product: RecommendedProduct? = null, store: StoreListing):
        NavDirections = TabOnlineShoppingDirections.actionDepositeWaterFragment(product, store)

    fun openWaterExchange(store: StoreListing, createCode: Long): NavDirections =
        TabOnlineShoppingDirections.openWaterExchange(store, createCode)

    /**
     * openLowInStock and openSubstitution take identical parameters and differ only in which
     * TabOnlineShoppingDirections action they forward to.
     */
    fun openLowInStock(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openLowInStock(store, productBarcode,
        isLowInStock)

    fun openSubstitution(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false
    ): NavDirections = TabOnlineShoppingDirections.openSubstitution(store, productBarcode,
        isLowInStock)

    /**
     * Its parameters mirror the two fields of ReplaceUnavailableItemFragmentArgs, with the store
     * nullable and the product required.
     */
    fun openUnavailableItemReplacement(store: StoreListing?, product: BasketProductItem):
        NavDirections = TabOnlineShoppingDirections.openUnavailableItemReplacement(store, product)
  }
}
