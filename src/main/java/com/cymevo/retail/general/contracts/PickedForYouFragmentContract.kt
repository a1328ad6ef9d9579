/*
 * Pairs a promotions fragment with a presenter that loads products for the given store listings.
 * The view either fills the promo list or shows the empty state.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

interface PickedForYouFragmentContract {

    interface View : BaseContract.View {
        fun populatePromos(storeProducts: List<RecommendedProduct>)
        /**
         * The flag switches the empty-list state on or off.
         */
        fun showEmptyList(show: Boolean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getProductInfo(storeListings: List<StoreListing>?)
    }
}
