/*
 * Defines the view/presenter pair for a store's discounts. The presenter is given a StoreListing
 * and then sets the store offers. The view receives categories, products grouped under non-null
 * Category keys, store product lists passed through set or add methods, and recommended-for-you
 * products.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

interface DiscountsDetailsFragmentContract {

    interface View : BaseContract.View {
        fun populateStoreProducts(response: List<Pair<Category, List<RecommendedProduct>>>)

        fun populateCategories(categories: List<Category>)

        fun setPopulateStoreProducts(storeProducts: List<RecommendedProduct>)

        fun addPopulateStoreProducts(storeProducts: List<RecommendedProduct>)

        fun addRecommendedForYou(recommended: List<RecommendedProduct>)


    }

    interface Presenter : BaseContract.Presenter<DiscountsDetailsFragmentContract.View> {
        
        fun setStoreOffers()

        fun setStore(store: StoreListing)
    }

}
