/*
 * Declares the search screen contract. The presenter takes a flow type, runs autocomplete queries,
 * stores and loads recent searches and trending products, and looks up categories and store
 * listings for a query. The view switches between recent, trending, autocomplete, empty-result and
 * short-query states, and can open the result screen.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.architecture.BaseProgressContract
import com.cymevo.retail.model.AutoCompleteProductResponse
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.SearchableProduct
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.AutoCompleteProductRequest
import com.cymevo.retail.model.response.Brands

interface SearchFragmentContract {
    /**
     * This View extends BaseProgressContract rather than BaseContract.View, unlike most views in
     * this package.
     */
    interface View : BaseProgressContract {
        fun setRecentSearchedProducts(products: List<SearchableProduct>)
        fun setTrendingProducts(products: List<SearchableProduct>)
        fun setSearchState()
        /**
         * word is passed alongside the results so the view knows which query produced them.
         */
        fun setAutoCompleteProducts(autoCompleteProducts: List<AutoCompleteProductResponse>, word: String)
        fun setEmptyResultState(query: String)
        fun setShortSearchedWordState()
        fun setEmptyTrending()
        fun setRecentWithTrendingState()
        fun hideKeyboard()
        /**
         * category and brand default to null, so navigation works for a plain text query as well
         * as for a chosen category or brand.
         */
        fun goToSearchResultFragment(categories: ArrayList<Category>, query: String, countResults: IntArray, category: Category? = null, brand: Brands? = null)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun setFlowType(flowType: SearchFlowType)
        fun searchProduct(query: AutoCompleteProductRequest)
        fun saveSearchedProduct(product: SearchableProduct)
        fun getRecentSearchedProducts()
        fun getTrendingProducts()
        /**
         * The same null defaults as goToSearchResultFragment let the lookup run with or without a
         * category or brand filter.
         */
        fun getCategoriesAndStoreListings(query: AutoCompleteProductRequest, category: Category? = null, brand: Brands? = null)
    }
}
