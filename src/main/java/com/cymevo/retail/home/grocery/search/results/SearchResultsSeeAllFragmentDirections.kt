/*
 * Supplies the navigation actions used by the see-all search results screen. Each companion
 * function passes its arguments unchanged to the action of the same name in
 * NestedOnlineSearchGraphDirections. This lets the screen reach the global destinations of the
 * nested online search graph. The private constructor means callers use only the companion
 * functions.
 */
package com.cymevo.retail.home.grocery.search.results

import com.cymevo.retail.NestedOnlineSearchGraphDirections
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

class SearchResultsSeeAllFragmentDirections private constructor() {
    companion object {
        fun actionDepositeWaterFragment() = NestedOnlineSearchGraphDirections.actionDepositeWaterFragment()
        fun openAssortmentDetails() = NestedOnlineSearchGraphDirections.openAssortmentDetails()
        fun openPromoDetails(storeList: Array<OnlineShoppingStore>?, promotion: Promotion?) =
            NestedOnlineSearchGraphDirections.openPromoDetails(storeList, promotion)
        fun openRating(shopId: Long, venueName: String, shopImage: Long, appointments: Array<String>) =
            NestedOnlineSearchGraphDirections.openRating(shopId, venueName, shopImage, appointments)
        /**
         * The product defaults to null, the index to 0 and the cardId to -1. Listings has no
         * default, so every caller must pass it, even if only as null.
         */
        fun actionGlobalProductDetailsFragment(searchFlowType: SearchFlowType, product: RecommendedProduct? = null, listings: Array<StoreListing>?, index: Int = 0, cardId: Long = -1) =
            NestedOnlineSearchGraphDirections.actionGlobalProductDetailsFragment(searchFlowType, product, listings, index, cardId)
    }
}
