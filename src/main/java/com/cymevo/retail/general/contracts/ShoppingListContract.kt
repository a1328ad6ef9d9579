/*
 * Declares the shopping-list contract. The presenter runs autocomplete searches, saves chosen
 * products, tracks added and removed products, changes the view state and handles done and back
 * presses. The view moves between list, search and result states, expands or collapses, and shows
 * saved products.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.general.shoppingList.states.ListState
import com.cymevo.retail.general.shoppingList.states.States
import com.cymevo.retail.model.AutoCompleteProductResponse
import com.cymevo.retail.views.OnBackPressedFragment

interface ShoppingListContract {

    /**
     * The View also implements OnBackPressedFragment, so it takes part in back-press handling as
     * well as the BaseContract callbacks.
     */
    interface View : BaseContract.View, OnBackPressedFragment {
        fun setListState()
        fun setSearchState()
        fun setResultState()
        fun setAutoCompleteProducts(products: List<AutoCompleteProductResponse>, word: String)
        fun expandView()
        fun collapseView()
        fun setSavedProducts(products: List<AutoCompleteProductResponse>)
        fun addToAddedProducts(product: AutoCompleteProductResponse)
        fun addToRemovedProducts(product: AutoCompleteProductResponse)
        fun onDonePressed()
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * This is a suspend function, so it can only be called from a coroutine or another suspend
         * function.
         */
        suspend fun searchAutoComplete(query: String)
        fun saveAutoCompleteProducts(products: List<AutoCompleteProductResponse>)
        fun animCollapse()
        fun changeViewState(state: States)
        fun getAddedProducts()
        fun addToAddedProducts(product: AutoCompleteProductResponse)
        fun addToRemovedProducts(product: AutoCompleteProductResponse)
        /**
         * The done action takes an api string that is passed through to the presenter.
         */
        fun onDonePressed(api: String)
        /**
         * The current ListState is passed with a backPressed callback, which the presenter can
         * call when it does not consume the press itself.
         */
        fun onBackPressed(state: ListState, backPressed: () -> Unit)
    }
}
