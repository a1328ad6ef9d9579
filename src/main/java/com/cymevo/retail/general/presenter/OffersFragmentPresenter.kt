/*
 * Loads and caches the offers screen's data and pushes it to the attached view: nearby stores,
 * categories with discounts for those stores, recommended products and each store's offers. A
 * store load sets stores, potentialPromoRequest, categories, products and storeProducts in that
 * order, and getSavedInfo replays the cached values to a new view without any requests. A location
 * comes from the IP, with retries, or from the stored place selection. refreshPage and setLocation
 * also write the place to App.prefs. The private helpers at the end wrap each step, passing this
 * presenter explicitly.
 */
package com.cymevo.retail.general.presenter

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.OffersFragmentContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.IpInfo
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.Promotion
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
import com.cymevo.retail.utils.ifResultSuccessSusp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OffersFragmentPresenter : BasePresenter<OffersFragmentContract.View>(),
    OffersFragmentContract.Presenter {

    companion object {
        private const val TAG = "ProfileFragmentPresenter"
    }

    /**
     * Last place chosen; refreshPage, setLocation and getPreferences set it, and getSavedInfo
     * sends it to the view again.
     */
    private var savedLocation: Place? = null
    /**
     * Counts consecutive failed IP position lookups; a success resets it to 0.
     */
    private var ipCounter: Int = 0
    /**
     * Holds the ids of the loaded stores, and must be set whenever categories is shown, since both
     * the category calls read it with !!.
     */
    var potentialPromoRequest: PotentialPromoRequest? = null
    private var ipInfo: IpInfo? = null
    var stores: List<StoreListing>? = null
    var categories: ResponseProductScheme<Category>? = null
    var products: List<RecommendedProduct>? = null
    /**
     * Pairs each store with its offered products; it starts empty and becomes null after
     * clearSavedInfo.
     */
    var storeProducts: MutableList<Pair<StoreListing?, List<RecommendedProduct>>>? = mutableListOf()
    private var locked = false

    override fun getHomeNearbyStores(stores: List<StoreListing>?) {
        Log.d("StoreSize", stores?.size.toString())
        // Cancelling the previous outer job stops its join and its hideLoading call, but the inner
        // uiScope job is not its child, so an earlier fetch can still run to the end.
        nearbyStoresJob?.cancel()
        Log.d("StoreSizeLocked", stores?.size.toString())
        nearbyStoresJob = GlobalScope.launch {
            val job = uiScope.launch {
                fetchHomeStores(stores, this@OffersFragmentPresenter)
            }

            // Waits for the fetch so that the loading view is hidden only after the data has been
            // shown.
            job.join()
            Log.d("StoreSizeAfter", nearbyStoresJob?.isCancelled.toString())
            Log.d("StoreSizeAfter", stores?.size.toString())

            withContext(Dispatchers.Main) {
                finishNearbyStores(this@OffersFragmentPresenter)
            }
        }

    }

    /**
     * Outer job of the latest getHomeNearbyStores(stores) call, kept so the next call can cancel
     * it.
     */
    private var nearbyStoresJob: Job? = null

    /**
     * Drops every cached value, so the next getSavedInfo only sends an empty store-product list.
     */
    override fun clearSavedInfo() {
        stores = null
        products = null
        categories = null
        potentialPromoRequest = null
        storeProducts = null
        savedLocation = null
    }

    private fun getHomeNearbyStores(lat: Double?, lon: Double?) {
        uiScope.launch {
            loadHomeNearbyStores(lat, lon, this@OffersFragmentPresenter)
        }
    }

    internal fun getImagesForPromotions(
        promotions: List<Promotion>,
        stores: List<StoreListing>
    ) {
        uiScope.launch {
            loadImagesForPromotions(promotions, this@OffersFragmentPresenter, stores)
        }
    }

    override fun getIpInfo() {
        uiScope.launch {
            // If the IP itself cannot be fetched, nothing is retried and no failure is shown.
            val result = DataProvider.getMyIp()

            if (result is Result.Success) {
                val ip = result.data.ip

                val positionResult = DataProvider.getPositionByIp(ip)

                if (positionResult is Result.Success) {
                    ipCounter = 0
                    ipInfo = positionResult.data
                } else if (positionResult is Result.Error) {
                    // Retry up to 5 times before reporting the failure
                    if (ipCounter < 5) {
                        ipCounter++
                        getIpInfo()
                    } else {
                        withContext(Dispatchers.Main) {
                            handleIpFailure(this@OffersFragmentPresenter)
                        }
                    }
                }
            }
        }
    }

    override fun getPreferences(place: Place?) {
        uiScope.launch {
            // The place comes from DataProvider's stored selection, and the view is only updated
            // when one exists.
            val fetchedPlace: Place? = DataProvider.getSelectedPlace()
            if (fetchedPlace != null) {
                savedLocation = fetchedPlace

                launchOnUI {
                    applyPlacePreferences(this@OffersFragmentPresenter, fetchedPlace)
                }

            }
        }
    }

    override fun getPromotions(stores: List<StoreListing>) {
        uiScope.launch {

            loadPromotions(stores, this@OffersFragmentPresenter)

        }
    }


    /**
     * Replays cached data in the order shops, recommended, categories, store products, location.
     * Null entries are skipped, except storeProducts, which falls back to an empty list.
     */
    override fun getSavedInfo() {
        stores?.let {
            view?.populateShops(it)
        }
        products?.let {
            view?.populateRecommended(it)
        }
        categories?.let {
            view?.showCategories(it, potentialPromoRequest!!)
        }

        view?.populateStoreProducts(storeProducts ?: listOf())
        savedLocation?.let {
            view?.updateLocation(it)
        }

    }

    override fun loadNearbystoresFromServer() {
        uiScope.launch {

            withContext(Dispatchers.Main) {
                prepareNearbyStores(this@OffersFragmentPresenter)
            }
            // Returns without a request when no place is selected. The category id is 0 here, as
            // in the other store calls.
            val place = DataProvider.getSelectedPlace() ?: return@launch
            val result =
                DataProvider.getNearbyStores(place.lat, place.lon, categoryId = 0)

            result.ifResultSuccessSusp {
                handleNearbyStoresResult(this@OffersFragmentPresenter)
            }
        }

    }

    /**
     * Called by the lifecycle observer on ON_CREATE and ON_DESTROY, and only queries
     * isViewAttached, discarding the result.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isViewAttached()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isViewAttached()
    }

    @SuppressLint("LongLogTag")
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    override fun refreshPage(savedLocation: Place) {
        // Unlike setLocation, this also starts a new store load before saving the place to
        // preferences.
        this.savedLocation = savedLocation
        getHomeNearbyStores()
        App.prefs.place = savedLocation
        savedLocation?.let {
            view?.updateLocation(it)
        }
    }

    /**
     * Saves and shows the place without reloading any data.
     */
    override fun setLocation(savedLocation: Place?) {
        this.savedLocation = savedLocation
        App.prefs.place = savedLocation
        savedLocation?.let {
            view?.updateLocation(it)
        }
    }

    suspend fun CoroutineScope.getHomeNearbyStores(lat: Double?=null, lon: Double?=null) {
            // Any non-success result ends the load: an Error shows its message, and any other
            // result returns silently.
            val nearbyStores = DataProvider.getNearbyStores(lat, lon, 0)
            if (nearbyStores is Result.Success) {
                stores = nearbyStores.data
                view?.populateShops(stores ?: emptyList())
            }
            else {
                if (nearbyStores is Result.Error) {
                    view?.showError(nearbyStores.exception.getSafeErrorMessage())
                }
                return
            }
            // With no stores, the empty list is shown and the categories, recommendations and
            // offers requests are skipped.
            val storeIds = stores?.map { it.id }?.toTypedArray()
            if (storeIds?.isNotEmpty() == true) {
                // For stores with ids 3 and 7, the request wraps arrayOf(3, 7) and serves for both
                // the categories and, through getSavedInfo, the later category replays.
                potentialPromoRequest = PotentialPromoRequest(arrayOf<Int?>(*storeIds))
                val categoryResult = DataProvider.getCategoriesWithDiscountByStores(potentialPromoRequest!!, 0)
                if (categoryResult is Result.Success) {
                    categories = categoryResult.data
                    view?.showCategories(categories!!, potentialPromoRequest!!)
                }
                // The result is awaited at once, so the recommendations finish before the
                // per-store offers start.
                val recommendedRes = async {
                    fetchRecommendedProducts()
                }.await()
                if (recommendedRes is Result.Success){
                    products = recommendedRes.data.filterNotNull()
                    // Copies chainInfo from the loaded listing with the same store id. A product
                    // whose store is not in the list gets null.
                    products?.forEach { product ->
                        product?.store?.chainInfo = stores?.firstOrNull { it.id == product?.store?.id }?.chainInfo
                    }

                    view?.populateRecommended(products)
                }else if (recommendedRes is Result.Error){
                    view?.showError(recommendedRes.exception.getSafeErrorMessage())
                }
                storeProducts = mutableListOf()
                // Stores are queried one after another, in list order. A failed request or a null
                // data field adds no entry, so the list can be shorter than storeIds.
                for ((index, storeId) in storeIds.iterator().withIndex()) {
                    Log.d("StoreId", storeId.toString())
                    val result = DataProvider.getStoreOffers(storeIds[index], 0)
                    if (result is Result.Success){
                        result.data.data?.let {
                            val products=  it.convertToProducts(stores)
                            val pair = products.convertToStoreProducts()
                            pair?.let { storeProducts?.add(it) }
                        }
                    }
                }
                view?.populateStoreProducts(storeProducts ?: emptyList())
            }
    }

    private fun showStoresOnView(store: List<StoreListing>) {
        view?.populateShops(store)
    }

    /**
     * Same call as the loop above: offers for the store at that index, with category 0.
     */
    private suspend fun fetchStoreOffers(storeIds: Array<Int>, index: Int): Result<StoreOffers> {
        return DataProvider.getStoreOffers(storeIds[index], 0)
    }

    /**
     * Requires potentialPromoRequest to be set, as the !! shows.
     */
    private fun showCategoriesResult(scheme: ResponseProductScheme<Category>) {
        categories = scheme
        view?.showCategories(categories!! , potentialPromoRequest!!)
    }

    private suspend fun fetchRecommendedProducts(): Result<List<RecommendedProduct?>> {
        // Passes the cached stores, so it must run after stores has been assigned.
        return DataProvider.getRecommendedProducts(stores)
    }

    private fun hideLoadingView() {
        view?.hideLoading()
    }


    // The steps the members above take, on the helpers of this package.

    private suspend fun CoroutineScope.fetchHomeStores(
        stores: List<StoreListing>?,
        presenter: OffersFragmentPresenter
    ) = loadHomeNearbyStores(stores, presenter)

    /**
     * Runs the store load as an extension on the given scope, so async inside it belongs to that
     * scope.
     */
    private suspend fun CoroutineScope.loadHomeNearbyStores(
        lat: Double?,
        lon: Double?,
        presenter: OffersFragmentPresenter
    ) = with(presenter) { this@loadHomeNearbyStores.getHomeNearbyStores(lat, lon) }

    /**
     * Runs on Main after the fetch job joins.
     */
    private fun finishNearbyStores(presenter: OffersFragmentPresenter) = presenter.hideLoadingView()

    /**
     * Runs on Main before the place lookup, so loading shows even when no place is stored.
     */
    private fun prepareNearbyStores(presenter: OffersFragmentPresenter) =
        presenter.showNearbyStoresLoading()

    /**
     * The receiver list is passed on as the nearby stores.
     */
    private fun List<StoreListing>.handleNearbyStoresResult(presenter: OffersFragmentPresenter) =
        presenter.handleNearbyStores(this)

    // Without a location from the IP, no shops and no recommendations are shown.
    private fun handleIpFailure(presenter: OffersFragmentPresenter) {
        presenter.populateEmptyShops()
        presenter.clearRecommended()
    }

    /**
     * Hands the fetched place to the presenter after savedLocation is already set.
     */
    private fun applyPlacePreferences(presenter: OffersFragmentPresenter, place: Place) =
        presenter.applyPlace(place)

    /**
     * Runs inside uiScope, so the work stops with that scope.
     */
    private suspend fun loadPromotions(stores: List<StoreListing>?, presenter: OffersFragmentPresenter) =
        presenter.loadPromotions(stores)

    // The nullable types pick the getImagesForPromotions of GetImagesForPromotions.kt.
    private suspend fun loadImagesForPromotions(
        promotions: List<Promotion>,
        presenter: OffersFragmentPresenter,
        stores: List<StoreListing>
    ) = presenter.getImagesForPromotions(promotions as List<Promotion>?, stores as List<StoreListing>?)
}
