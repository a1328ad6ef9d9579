/*
 * Gives this screen its navigation actions, each one passed straight to the matching action of the
 * discounts tab graph. The same arguments and defaults reach the graph, so both entry points build
 * the same NavDirections.
 */
package com.cymevo.retail.general

import androidx.navigation.NavDirections
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class SubCategoryDetailsFragmentDirections private constructor() {
    companion object {

        fun actionDepositeWaterFragment(): NavDirections = com.cymevo.retail.TabDiscountsGraphDirections.actionDepositeWaterFragment()

        /**
         * Only searchFlowType and selectedStores are needed. product defaults to null,
         * shelfRuleCategoryId to 0 and parentId to -1, and each goes to the graph as given.
         */
        fun actionGlobalProductDetailsFragment(searchFlowType: SearchFlowType, product: RecommendedProduct? = null, selectedStores: Array<StoreListing>?, shelfRuleCategoryId: Int = 0, parentId: Long = -1): NavDirections = com.cymevo.retail.TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(searchFlowType, product, selectedStores, shelfRuleCategoryId, parentId)

        fun openAssortmentDetails(): NavDirections = com.cymevo.retail.TabDiscountsGraphDirections.openAssortmentDetails()

        fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promoDetails: Promotion?): NavDirections = com.cymevo.retail.TabDiscountsGraphDirections.openPromoDetails(stores, promoDetails)

        fun openRating(): NavDirections = com.cymevo.retail.TabDiscountsGraphDirections.openRating()

        /**
         * Calling it with no arguments gives no categories, the ONLINE_GLOBAL flow, no query and
         * an empty source.
         */
        fun openSearch(parentCategoryId: IntArray? = null, flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL, query: String? = null, from: String = ""): NavDirections = com.cymevo.retail.TabDiscountsGraphDirections.openSearch(parentCategoryId, flowType, query, from)
    }
}
