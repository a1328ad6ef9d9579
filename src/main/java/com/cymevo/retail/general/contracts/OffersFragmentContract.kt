/*
 * Defines the view/presenter pair for the offers screen. The presenter takes a nullable Place,
 * loads nearby stores, preferences, promotions, IP info and saved info, and can refresh or clear
 * them. The view shows categories with a PotentialPromoRequest, loading state, location, store
 * products paired with a nullable StoreListing, shops, nullable recommendations, promotions and
 * errors.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.model.response.StoreListing

interface OffersFragmentContract {

    interface View : BaseContract.View {

        fun showCategories(
            categories: ResponseProductScheme<Category>,
            potentialPromoRequest: PotentialPromoRequest
        )

        fun showLoading()

        fun hideLoading()

        fun updateLocation(place: Place)

        fun populateStoreProducts(products: List<Pair<StoreListing?, List<RecommendedProduct>>>)

        fun populateShops(stores: List<StoreListing>)

        fun populateRecommended(recommended: List<RecommendedProduct>?)

        fun populatePromos(promotions: List<Promotion>)

        fun showError(error: String)

        fun populateStoreProduct(storeProducts: Pair<StoreListing?, List<RecommendedProduct>>)

    }

    interface Presenter : BaseContract.Presenter<OffersFragmentContract.View> {

        fun setLocation(place: Place?)

        fun loadNearbystoresFromServer()

        /**
         * nearbyStores is nullable yet defaults to an empty list, so a call with no argument
         * passes emptyList() while an explicit null still compiles; implementations must handle
         * both.
         */
        fun getHomeNearbyStores(nearbyStores: List<StoreListing>? = emptyList())

        /**
         * place defaults to null, so a call with no argument reaches the implementation with no
         * Place.
         */
        fun getPreferences(place: Place? = null)

        fun getPromotions(storeIds: List<StoreListing>)

        fun getSavedInfo()

        fun refreshPage(place: Place)

        fun getIpInfo()

        fun clearSavedInfo()

    }

}
