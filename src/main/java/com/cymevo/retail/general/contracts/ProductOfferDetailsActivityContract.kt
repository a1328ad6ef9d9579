/*
 * Declares a product detail view and presenter. The presenter holds a product, reads it from the
 * database and adds it to the shopping list, and the view shows the name and the added or removed
 * state.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.response.RecommendedProduct

interface ProductOfferDetailsActivityContract {

    interface View : BaseContract.View {
        fun showProductName(productName: String)
        fun setProductAdded()
        fun setProductRemoved()
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun getProductFromDB()

        /**
         * The product is passed in through this setter rather than a constructor argument.
         */
        fun setProduct(product: RecommendedProduct)

        fun addToShoppingList()
    }
}
