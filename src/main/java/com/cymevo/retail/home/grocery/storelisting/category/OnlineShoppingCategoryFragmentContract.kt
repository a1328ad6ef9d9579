/*
 * Declares how the online shopping category screen and its presenter talk to each other. The
 * presenter sends the view lists of category and product pairs, sub-category lists, nearby stores,
 * error messages, a low-stock prompt and an empty-list switch. The view in turn asks the presenter
 * to sync the cart with the server, add a product with an expected quantity, and observe the local
 * basket as LiveData.
 */
package com.cymevo.retail.home.grocery.storelisting.category

import androidx.lifecycle.LiveData
import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.architecture.BaseProgressContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

interface OnlineShoppingCategoryFragmentContract {
    interface View : BaseProgressContract {
        /**
         * The category in each pair may be null; addToResults and addResults take the same pair
         * shape.
         */
        fun populateResults(results: List<Pair<Category?, List<RecommendedProduct>>>)
        fun addToResults(results: List<Pair<Category?, List<RecommendedProduct>>>)

        fun addResults(results: List<Pair<Category?, List<RecommendedProduct>>>)

        fun showError(message: String?)
        fun setNearbyStores(nearbyStores: MutableList<StoreListing>)
        fun addSubCategories(categories: List<Category?>)
        /**
         * Elements may be null here, as in addSubCategories.
         */
        fun populateSubCategories(categories: List<Category?>)
        /**
         * The stock value is nullable, so implementations must handle a missing count.
         */
        fun showLowInStockPopUp(stock:Long?)
        fun showEmptyList(showEmptyList: Boolean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun syncCartWithServer()
        /**
         * Both the product and the quantity come straight from the caller, and the product may be
         * null.
         */
        fun addProductToBasket(product: RecommendedProduct?, expectedQty: Int)
        fun getOnlineBasket(): LiveData<List<OnlineBasketModel.BasketProductEntity>>
    }
}
