/*
 * Links a product listing screen with its presenter. The presenter takes a page number, category
 * ids and a store list through setters, then fetches products, nearby stores or category items.
 * The view receives products and stores and toggles list visibility.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

interface PickedAndSubcategoryContract {

    interface View : BaseContract.View {
        /**
         * isFiltered defaults to false, so a caller that leaves it out marks the list as
         * unfiltered.
         */
        fun setProducts(products: List<RecommendedProduct>, isFiltered: Boolean = false)
        fun setNearbyStores(stores: List<StoreListing>)
        fun manageListVisibility(isVisible: Boolean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * stores is nullable, so implementations must handle a missing store list.
         */
        fun getProductInfo(stores: List<StoreListing>?)
        fun getNearbyStores()
        fun getCategoryItems()
        fun setCurrentPage(currentPage: Int)
        fun setCategoryIds(categoryIds: List<Int>)
        fun setStoreList(stores: List<StoreListing>)
    }
}
