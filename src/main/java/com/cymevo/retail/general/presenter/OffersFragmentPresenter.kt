package com.cymevo.retail.general.presenter

import android.util.Log
import com.cymevo.retail.general.contracts.OffersFragmentContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.response.StoreOffers
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.convertToStoreProducts
import com.cymevo.retail.utils.getSafeErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class OffersFragmentPresenter() {
    var view: OffersFragmentContract.View? = null
    private var stores: List<StoreListing>? = null
    private var categories: ResponseProductScheme<Category>? = null
    private var products: List<RecommendedProduct?>? = null
    private var storeProducts: MutableList<Pair<StoreListing , List<RecommendedProduct>>>? = null
    private var potentialPromoRequest: PotentialPromoRequest? = null

    /**
     * Loads nearby stores, then categories, recommendations and per-store offers, sending each to
     * the view as it arrives.
     */
    suspend fun CoroutineScope.getHomeNearbyStores(lat: Double?=null, lon: Double?=null) {
            val nearbyStores = DataProvider.getNearbyStores(lat, lon, 0)
            if (nearbyStores is Result.Success) {
                stores = nearbyStores.data
                view?.populateShops(stores ?: emptyList())
            }
            else {
                if (nearbyStores is Result.Error) {
                    view?.showError(getSafeErrorMessage(nearbyStores.exception))
                }
                // Every later request is keyed by store ids, so nothing else is fetched without a
                // store list.
                return
            }
            val storeIds = stores?.map { it.id }?.toTypedArray()
            // A null or empty store list skips all further requests and the populateStoreProducts
            // call.
            if (storeIds?.isNotEmpty() == true) {
                potentialPromoRequest = PotentialPromoRequest(storeIds)
                // A failed category request shows no error, and the later requests still run.
                val categoryResult = DataProvider.getCategoriesWithDiscountByStores(potentialPromoRequest!!, 0)
                if (categoryResult is Result.Success) {
                    categories = categoryResult.data
                    view?.showCategories(categories!!, potentialPromoRequest!!)
                }
                // Awaiting at once makes this run in sequence, so offers are fetched only after
                // recommendations return.
                val recommendedRes = async {
                    fetchRecommendedProducts()
                }.await()
                if (recommendedRes is Result.Success){
                    products = recommendedRes.data
                    // Copies chainInfo onto each product from the nearby store with the same id.
                    products?.forEach { product ->
                        product?.store?.chainInfo = stores?.first { it.id == product?.store?.id }?.chainInfo
                    }

                    view?.populateRecommended(products)
                }else if (recommendedRes is Result.Error){
                    view?.showError(getSafeErrorMessage(recommendedRes.exception))
                }
                // Offers are requested one store at a time, in list order, and a failed store is
                // skipped without an error.
                for ((index, storeId) in storeIds.iterator().withIndex()) {
                    Log.d("StoreId", storeId.toString())
                    val result = DataProvider.getStoreOffers(storeIds[index], 0)
                    if (result is Result.Success){
                        result.data.data?.let {
                            val products=  it.convertToProducts(stores)
                            val pair = products.convertToStoreProducts()
                            storeProducts?.add(pair)
                        }
                    }
                }
                // Called once, after every store has been tried.
                view?.populateStoreProducts(storeProducts ?: emptyList())
            }
    }

    private fun showStoresOnView(store: List<StoreListing>) {
        view?.populateShops(store)
    }

    private suspend fun fetchStoreOffers(storeIds: Array<Int>, index: Int): Result<StoreOffers> {
        return DataProvider.getStoreOffers(storeIds[index], 0)
    }

    private fun showCategoriesResult(scheme: ResponseProductScheme<Category>) {
        categories = scheme
        // Needs potentialPromoRequest, which is set only for a non-empty store list.
        view?.showCategories(categories!! , potentialPromoRequest!!)
    }

    private suspend fun fetchRecommendedProducts(): Result<List<RecommendedProduct?>> {
        return DataProvider.getRecommendedProducts(stores)
    }

    private fun hideLoadingView() {
        view?.hideLoading()
    }
}
