/*
 * Declares the fragment version of the store landing contract. The presenter takes a store and
 * loads category items, and the view receives categories, grouped and flat product lists,
 * recommendations and a signal to hide loading.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

interface StoreLandingFragmentContract {

    interface View : BaseContract.View {
        fun populateCategories(categories: List<Category>)
        /**
         * The category in each pair is nullable here, unlike in StoreLandingActivityContract, so a
         * product group may have no category.
         */
        fun populateStoreProducts(storeProducts: List<Pair<Category?, List<RecommendedProduct>>>)
        fun setPopulateStoreProducts(products: List<RecommendedProduct>)
        /**
         * Takes a MutableList, while the set variant takes a read-only List.
         */
        fun addPopulateStoreProducts(products: MutableList<RecommendedProduct>)
        /**
         * Appends further category groups, while populateStoreProducts supplies the initial
         * groups.
         */
        fun addStoreProducts(storeProducts: List<Pair<Category?, List<RecommendedProduct>>>)
        fun hideLoading()
        fun addRecommendedForYou(products: List<RecommendedProduct>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getCategoryItems()
        fun setStore(listing: StoreListing)
    }
}
