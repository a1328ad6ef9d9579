/*
 * Pairs a sub-category product view with a presenter. The presenter keeps a page, store ids and
 * category ids and loads nearby stores and category items, and the view shows stores and result
 * pages or an empty state.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

interface SubCategoryDetailsFragmentContract {

    interface View : BaseContract.View {
        fun setNearbyStores(stores: List<StoreListing>)
        fun setPopulateResults(products: List<RecommendedProduct>)
        /**
         * Appends a further page of results, while setPopulateResults replaces the current list.
         */
        fun addPopulateResults(products: List<RecommendedProduct>)
        fun showEmptyList(show:Boolean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getNearbyStores()
        fun getCategoryItems()
        fun setCurrentPage(currentPage: Int)
        fun setStoreIds(stores: List<StoreListing>)
        fun setCategoryIds(categories: List<Int>)
        /**
         * Offered alongside getCategoryItems as a separate entry point for reloading the items.
         */
        fun refreshCategoryItems()
    }
}
