/*
 * Declares the store landing screen contract. The presenter takes a StoreListing and loads its
 * offers, and the view receives categories, products grouped by category, flat product lists to
 * set or append, and recommended products.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

interface StoreLandingActivityContract {

    interface View : BaseContract.View {
        fun populateCategories(categories: List<Category>)
        /**
         * Each pair holds a category and its products, so the view can render one section per
         * category.
         */
        fun populateStoreProducts(storeProducts: List<Pair<Category, List<RecommendedProduct>>>)
        /**
         * The set variant replaces the shown products, while addPopulateStoreProducts appends to
         * them.
         */
        fun setPopulateStoreProducts(storeProducts: List<RecommendedProduct>)
        fun addPopulateStoreProducts(storeProducts: List<RecommendedProduct>)
        fun addRecommendedForYou(storeProducts: List<RecommendedProduct>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun setStoreOffers()
        fun setStore(listing: StoreListing)
    }
}
