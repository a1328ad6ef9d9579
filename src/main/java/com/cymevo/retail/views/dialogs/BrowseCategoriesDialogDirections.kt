/*
 * Exposes the navigation actions available from the browse-categories dialog. Each one delegates
 * to the function of the same name in TabDiscountsGraphDirections, and the private constructor
 * leaves the companion as the only entry point.
 */
package com.cymevo.retail.views.dialogs

import androidx.navigation.NavDirections
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

public class BrowseCategoriesDialogDirections private constructor() {
  public companion object {
    public fun actionDepositeWaterFragment(): NavDirections =
        TabDiscountsGraphDirections.actionDepositeWaterFragment()

    /**
     * product, productId and itemId default to null, 0 and -1L. storeListings has no default, so
     * callers must pass it explicitly, even when the value is null.
     */
    public fun actionGlobalProductDetailsFragment(
      searchFlowType: SearchFlowType,
      product: RecommendedProduct? = null,
      storeListings: Array<StoreListing>?,
      productId: Int = 0,
      itemId: Long = -1L
    ): NavDirections = TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(searchFlowType,
        product, storeListings, productId, itemId)

    public fun openAssortmentDetails(): NavDirections =
        TabDiscountsGraphDirections.openAssortmentDetails()

    public fun openPromoDetails(stores: Array<OnlineShoppingStore>?,
        promotion: Promotion?): NavDirections = TabDiscountsGraphDirections.openPromoDetails(stores,
        promotion)

    public fun openRating(): NavDirections = TabDiscountsGraphDirections.openRating()

    /**
     * With no arguments, this opens search with no ids, the ONLINE_GLOBAL flow type, no query and
     * an empty from.
     */
    public fun openSearch(
      ids: IntArray? = null,
      flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL,
      query: String? = null,
      from: String = ""
    ): NavDirections = TabDiscountsGraphDirections.openSearch(ids, flowType, query, from)
  }
}
