/*
 * Defines the view/presenter pair for category details. The presenter is given category ids and
 * store listings through setters, then loads sub-categories, category items and nearby stores, and
 * can refresh the items or restore a saved view state. The view receives sub-category lists,
 * results grouped as pairs of a nullable Category with its RecommendedProduct list, a
 * CategoryViewStates value, nearby stores and an empty-list flag.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.CategoryViewStates
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

interface CategoryDetailsFragmentContract {

    interface View : BaseContract.View {
        fun populateSubCategories(categories: List<Category?>)

        fun addSubCategories(categories: List<Category?>)

        fun populateResults(results: List<Pair<Category?, List<RecommendedProduct>>>)
        fun addToResults(results: List<Pair<Category?, List<RecommendedProduct>>>)
        fun setViewState(state: CategoryViewStates)

        fun setNearbyStores(stores: List<StoreListing>)

        fun showEmptyList(isEmpty: Boolean)

    }

    interface Presenter : BaseContract.Presenter<View> {

        fun populateSubCategories()

        fun setCategoryIds(categoryIds: List<Int>)

        fun setStoreIds(stores: List<StoreListing>)

        fun getCategoryItems()

        fun restoreViewState()

        fun refreshCategoryItems()

        fun getNearbyStores()


    }

}
