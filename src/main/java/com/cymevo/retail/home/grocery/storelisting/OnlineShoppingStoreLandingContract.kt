/*
 * Defines the presenter and view roles for the store landing screen. The presenter exposes the
 * store and its categories, plus getStoreOffers, loadProducts and reCheckIn with an optional
 * OrderFlow, and each of these returns Unit. The View side takes the data to display: category and
 * product pair lists, daily essentials, categories and nullable on-sale items. It also takes error
 * messages, a hideLoading call and a low-stock popup with an optional maximum quantity.
 */
package com.cymevo.retail.home.grocery.storelisting

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct

interface OnlineShoppingStoreLandingContract {
    interface Presenter: BaseContract.Presenter<OnlineShoppingStoreLandingContract.View> {
        var store: OnlineShoppingStore
        var categories: List<Category>
        fun getStoreOffers()
        fun loadProducts()
        fun reCheckIn(flow: OrderFlow?)
    }

    interface View: BaseContract.View {
        fun showError(message: String)
        fun checkDataEquals(products: List<Pair<Category?, List<RecommendedProduct>>>)
        fun hideLoading()
        fun populateStoreProducts(products: List<Pair<Category?, List<RecommendedProduct>>>)
        fun addStoreProducts(products: List<Pair<Category?, List<RecommendedProduct>>>)
        fun showLowInStockPopUp(maxQuantity: Long?)
        fun populateDailyEssentialProducts(dailyEssentialProducts: List<RecommendedProduct>)
        fun populateCategories(categories: List<Category>)
        fun populateOnSale(onSaleProducts: List<RecommendedProduct>?)
    }
}
