/*
 * Declares the "see all" search results contract. The presenter keeps the page, the selected
 * category, the product name, the store ids, the flow type and the brands. It exposes products,
 * categories and the online basket as LiveData and can add items to the basket and sync it. The
 * view gets stores and result pages, category tabs, the total count, an empty state and a
 * low-stock prompt.
 */
package com.cymevo.retail.general.contracts

import androidx.lifecycle.LiveData
import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.response.Brands
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.math.BigDecimal

interface SearchResultsSeeAllFragmentContract {

    interface View : BaseContract.View {
        fun setNearbyStores(stores: List<StoreListing>)
        /**
         * The set variant replaces the shown results, while addPopulateResults appends a further
         * page.
         */
        fun setPopulateResults(products: List<RecommendedProduct>)
        fun addPopulateResults(products: List<RecommendedProduct>)
        fun showEmptyList(show:Boolean)
        fun addTabsFilter(categories:List<Category>)
        fun setTotalCount(totalCount: Int?)
        fun showLowInStockPopUp(maxQuantity:Long?)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getNearbyStores()
        fun getCategoryItems()
        fun setCurrentPage(currentPage: Int)
        /**
         * Overloads the no-argument getCategoryItems with an explicit category.
         */
        fun getCategoryItems(category: Category)
        /**
         * category is nullable, so the selection can be cleared.
         */
        fun setSelectedCategory(category: Category?)
        fun setProductName(productName: String)
        fun getProductsLiveData(): LiveData<List<RecommendedProduct>>
        fun getCategoriesLiveData(): LiveData<List<Category>>
        fun setStoreIds(stores: List<StoreListing>)
        fun refreshCategoryItems()
        fun refreshCategories(stores: List<StoreListing>)
        fun getCategoriesAndStoreListings(stores: List<StoreListing>)
        fun setFlowType(flowType: AppFlowType)
        fun setBrand(brand: List<Brands>?)
        /**
         * Both the LiveData and the list it holds may be null, so observers must check each level.
         */
        fun getOnlineBasket(): LiveData<List<OnlineBasketModel.BasketProductEntity>?>?
        fun addProductToBasket(item: RecommendedProduct, quantity: BigDecimal)
        /**
         * This sync takes no arguments and returns nothing, so its outcome is not reported through
         * this contract.
         */
        fun syncCartWithServer()
    }
}
