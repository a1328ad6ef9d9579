/*
 * Lists the navigation actions available from the picked-and-subcategory screen. Each function
 * forwards its arguments unchanged to the matching TabDiscountsGraphDirections function and
 * returns that result.
 */
package com.cymevo.retail.general

import androidx.navigation.NavDirections
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

/**
 * The private constructor means callers use only the companion functions.
 */
class PickedAndSubcategoryFragmentDirections private constructor() {
    companion object {
        /**
         * Defaults apply before delegation, so a call passing only searchFlowType and stores sends
         * a null item, noMatch 0 and product -1.
         */
        fun actionGlobalProductDetailsFragment(
            searchFlowType: SearchFlowType,
            item: RecommendedProduct? = null,
            stores: Array<StoreListing>?,
            noMatch: Int = 0,
            product: Long = -1
        ): NavDirections = TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(searchFlowType,
                item, stores, noMatch, product)

        /**
         * Every parameter has a default, so a call with no arguments opens search with no store
         * ids or category, flow type ONLINE_GLOBAL and an empty from.
         */
        fun openSearch(
            storeIds: IntArray? = null,
            flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL,
            category: String? = null,
            from: String = ""
        ): NavDirections = TabDiscountsGraphDirections.openSearch(storeIds, flowType, category, from)

        fun actionDepositeWaterFragment(): NavDirections =
                TabDiscountsGraphDirections.actionDepositeWaterFragment()

        fun openAssortmentDetails(): NavDirections =
                TabDiscountsGraphDirections.openAssortmentDetails()

        /**
         * Both arguments are nullable and are passed through as given.
         */
        fun openPromoDetails(store: Array<OnlineShoppingStore>?, promotion: Promotion?):
                NavDirections = TabDiscountsGraphDirections.openPromoDetails(store, promotion)

        fun openRating(): NavDirections = TabDiscountsGraphDirections.openRating()
    }
}
