/*
 * Holds the home screen's state as LiveData: verticals and their assortments, the selected
 * vertical and assortment, home sections, promotions, banners, cancellation reasons and the stores
 * that have items in the online basket. callVerticalApi starts two independent coroutines, one
 * fetching home assortments for the selected place and one fetching home sections, and each routes
 * its result into the matching LiveData. Selecting a vertical fills its assortment list and
 * selects its last assortment, which sets loadTrigger; that trigger rebuilds the switchMaps that
 * zip checked-in stores, local basket item counts and available store ids into basket store lists.
 * Banner getters build fresh LiveData that zip display units with the promotions. Several
 * coroutines share the _basketInfo cache, checkedInStores, homeLocked and updatePromos.
 */
package com.cymevo.retail.main.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.toBeautyAvailableLocations
import com.cymevo.retail.main.MainActivityContract
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.toOnlineShoppingStore
import com.cymevo.retail.model.home.HomeSectionItem
import com.cymevo.retail.model.home.HomeSectionItemNetworkDao
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.model.response.ChainWithStores
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.getAssortmentBanners
import com.cymevo.retail.utils.getHomeBanners
import com.cymevo.retail.utils.getRestaurantAssortmentBanners
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.zipLiveData
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import com.cymevo.retail.utils.ifResultSuccessWithoutMain
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines are started with launch and async directly on the view model, so their lifetime is
 * tied to the scope BaseViewModel2 provides.
 */
class MainActivityHomeViewModel : BaseViewModel2() {
    /**
     * Only loadHomePageSection assigns these, from the selected place, and it falls back to 0.0
     * when a coordinate is null.
     */
    private var lat: Double = 0.0
    private var lon: Double = 0.0

    val selectedAssortment = MutableLiveData<Assortment?>()

    /**
     * Each internal mutable holder is exposed through a read-only getter. Some getters widen the
     * element type to nullable.
     */
    internal val _availableStoreIds = MutableLiveData<IntArray>()
    val availableStoreIdsLiveData: LiveData<IntArray?> get() = _availableStoreIds

    internal val _chainsWithStores = MutableLiveData<List<ChainWithStores>?>()
    val chainsWithStoresLiveData: LiveData<List<ChainWithStores>?> get() = _chainsWithStores

    internal val _availableVenueIds = MutableLiveData<IntArray>()
    val availableVenueIdsLiveData: LiveData<IntArray?> get() = _availableVenueIds


    internal val _onlineShoppingHomeStatesLiveData: MutableLiveData<MainActivityContract.HomeScreenViewState> =
        MutableLiveData(MainActivityContract.HomeScreenViewState.Initial)
    val onlineShoppingHomeStatesLiveData: LiveData<MainActivityContract.HomeScreenViewState> get() = _onlineShoppingHomeStatesLiveData

    internal val _storesWithBasket = MutableLiveData<List<OnlineShoppingStore>?>()
    /**
     * Read-only view of the list that saveStoresWithBasket posts.
     */
    val _storeWithBasket: LiveData<List<OnlineShoppingStore>?> get() = _storesWithBasket

    internal val _selectedVerticalAssortmentList = MutableLiveData<List<Assortment>?>()
    /**
     * distinctUntilChanged passes a new list on only when it is not equal to the previous one, so
     * reselecting a vertical with the same assortments does not notify observers again.
     */
    val selectedVerticalAssortmentList: LiveData<List<Assortment>?> =
        Transformations.distinctUntilChanged(_selectedVerticalAssortmentList)

    internal val _onlineShoppingPromotions = MutableLiveData<List<Promotion>>()
    val onlineShoppingPromotions: LiveData<List<Promotion>> get() = _onlineShoppingPromotions

    /**
     * refreshAssortments resets this to false. Nothing else in the shown class reads or sets it.
     */
    internal var homeLocked = false

    internal val _basketInfoLiveData = MutableLiveData<Map<Int, Int>?>()

    /**
     * saveStoresWithBasket overwrites this with the checked-in stores that have a basket entry.
     */
    internal var checkedInStores = listOf<OnlineShoppingStore>()

    private val _bannerLiveData = MutableLiveData<List<CleverTapDisplayUnit>>(emptyList())
    val bannerLiveData: LiveData<List<CleverTapDisplayUnit>> get() = _bannerLiveData

    /**
     * Starts with Unit so that both switchMaps build their sources as soon as they are observed.
     * Each later assignment replaces the zipped sources with new ones.
     */
    private val loadTrigger = MutableLiveData<Unit>(Unit)

    private val checkedInStoresLiveData = DataProvider.checkedInStoresLiveData

    val selectedVertical = MutableLiveData<Verticals?>()

    val currentVerticals = MutableLiveData<List<Verticals>?>()
    private val _groceryAssortment = MutableLiveData<List<Assortment>?>()
    val groceryAssortment: LiveData<List<Assortment>?> get() = _groceryAssortment
    internal val _homeSection = MutableLiveData<List<HomeSectionItem>?>()
    val homeSection: LiveData<List<HomeSectionItem>?> get() = _homeSection
    internal val _previouslyViewedOrderedStore = MutableLiveData<List<OnlineShoppingStore>?>()
    val previouslyViewedOrderedStore: LiveData<List<OnlineShoppingStore>?> get() = _previouslyViewedOrderedStore
    internal val _cancellationReasons = MutableLiveData<List<CancellationReasons>?>()
    val cancellationReasons: LiveData<List<CancellationReasons>?> get() = _cancellationReasons

    /**
     * A store is kept only if it has a basket entry and the available ids are either null or
     * contain it, because null != false is true. Example: checked-in stores 5 and 7, counts {5:2,
     * 9:1}, available ids [7]. Store 5 fails availability and 7 has no basket, so the result is
     * empty; with null ids it is [5]. The fourth source's value is ignored in the lambda.
     */
    val continueShoppingStores: LiveData<Pair<List<OnlineShoppingStore>, Map<Int, Int>>> =
        Transformations.switchMap(loadTrigger) {
            zipLiveData(
                checkedInStoresLiveData,
                App.buyNGoDatabase.onlineBasketDao().getItemsCountLiveData(),
                availableStoreIdsLiveData,
                App.buyNGoDatabase.onlineBasketDao().getRecentFirstStoreInCart()
            ) { checkedIn, itemsCount, availableStoreIds, _ ->
                val basketInfo = itemsCount.orEmpty().associate { it.storeId to it.quantity }
                val stores = checkedIn.orEmpty().map { it.toOnlineShoppingStore }.filter { store ->
                    basketInfo.containsKey(store.id) && availableStoreIds?.contains(store.id) != false
                }
                stores to basketInfo
            }
        }

    /**
     * Unlike continueShoppingStores, this applies no availability filter; the available ids value
     * is unused. Each emission also starts saveStoresWithBasket as a side effect.
     */
    val storesWithBasket: LiveData<Pair<List<OnlineShoppingStore>, Map<Int, Int>>> =
        Transformations.switchMap(loadTrigger) {
            zipLiveData(
                checkedInStoresLiveData,
                App.buyNGoDatabase.onlineBasketDao().getItemsCountLiveData(),
                availableStoreIdsLiveData
            ) { checkedIn, itemsCount, _ ->
                saveStoresWithBasket(checkedIn.orEmpty())
                val basketInfo = itemsCount.orEmpty().associate { it.storeId to it.quantity }
                // The stores paired here are filtered against the same basket counts they are
                // paired with.
                val stores = checkedIn.orEmpty().map { it.toOnlineShoppingStore }.filter { store ->
                    basketInfo.containsKey(store.id)
                }
                stores to basketInfo
            }
        }

    /**
     * When non-null, getBasketsInfo returns this map as is and never reads the database.
     */
    internal var _basketInfo: Map<Int, Int>? = null

    private var loadAvailableStoresJob: Job? = null

    /**
     * refreshPromotions sets this to true, and nothing in the shown class sets it back.
     */
    internal var updatePromos = false

    private suspend fun getBasketsInfo(): Map<Int, Int> {

        // toMap keeps the last quantity when the same storeId appears twice.
        return _basketInfo ?: App.buyNGoDatabase.onlineBasketDao().getItemsCount().map {
            it.storeId to it.quantity
        }.toMap()
    }

    private fun getVerticalInformation() {
        // The job is kept so that refreshAssortments can cancel an assortments request still in
        // flight. Without a selected place the coroutine ends and no state changes.
        loadAvailableStoresJob = launch {
            val selectedPlace = App.buyNGoDatabase.placeDao().getSelectedPlace(true) ?: return@launch

            val result = DataProvider.getHomeAssortments(
                selectedPlace.lat,
                selectedPlace.lon
            )
            // A successful result goes to handleVerticalInformation, and a failure goes to
            // handleVerticalInformationError.
            checkResultSusp(result, { response ->
                handleVerticalInformation(response)
            }, {
                handleVerticalInformationError(it)
            })
        }
    }

    private fun loadHomePageSection() {
        launch {
            val selectedPlace = App.buyNGoDatabase.placeDao().getSelectedPlace(true) ?: return@launch
            lat = selectedPlace.lat ?: 0.0
            lon = selectedPlace.lon ?: 0.0

            val result = DataProvider.getHomeSection(
                lat,
                lon,
                false
            )
            // postValue is used because this callback variant does not switch to the main thread.
            // The empty failure callback leaves _homeSection unchanged.
            checkResultSuspWithoutMain(result, {
                _homeSection.postValue(setUpHomeSection(it))
            }, { })
        }
    }

    private suspend fun loadPromotionsWithIds(ids: IntArray?) {
        // A null ids argument produces a request that carries a null array rather than an empty
        // one.
        val promoRequest = PotentialPromoRequest(ids?.toTypedArray())

        val result = DataProvider.getOnlineShoppingPromotionsPotential(promoRequest)

        ifResultSuccessWithoutMain(result) {
            _onlineShoppingPromotions.postValue(it.potentialPromos)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
//
// PUBLIC METHODS
//
// ///////////////////////////////////////////////////////////////////////////////////////
    fun callVerticalApi() {
        // The two loads run in separate coroutines, so either may finish first.
        getVerticalInformation()
        loadHomePageSection()
    }

    fun checkIfBasketsAreUpdated() {
        launch {
            // Gives the cached _basketInfo priority over the database counts.
            val basketsInfo = getBasketsInfo()
            _basketInfoLiveData.postValue(basketsInfo)
        }
    }

    /**
     * Moves to the IO dispatcher and suspends until block finishes, the counterpart of launchOnUI.
     */
    suspend fun runInBackground(block: suspend () -> Unit) =
        withContext(Dispatchers.IO) { block() }

    fun clearAssortments() {
        // Uses the value setter, so it must be called on the main thread, as must the other
        // setters below that assign value.
        _onlineShoppingHomeStatesLiveData.value = MainActivityContract.HomeScreenViewState.Initial
    }

    fun clearPromotions() {

        // Assigns only when the list is non-empty, so observers get no redundant empty emission; a
        // null or empty list is left as is.
        if (_onlineShoppingPromotions.value?.isEmpty() == false) {
            _onlineShoppingPromotions.value = emptyList()
        }
    }

    fun getAssortmentBanners(): LiveData<List<BannerData>?> {
        // Each call returns a new LiveData. An unselected assortment maps to id -1.
        return Transformations.switchMap(selectedAssortment) {
            val banners = getAssortmentBanners(
                assortmentId = it?.id ?: -1,
                liveData = bannerLiveData,
            )

            // The promotions' banners come first, then the assortment's.
            zipLiveData(
                banners,
                onlineShoppingPromotions,
                assortmentBannersCombiner()
            )
        }
    }

    fun getCancellationTerms(): String {
        return RemoteConfigManager.geLanguageString("Beauty_Cancellation_Terms")
    }

    fun getMergedBannerLiveData(): LiveData<List<BannerData>?> {
        // Each call builds a new zip of the home banners and the raw promotions.
        val banners = getHomeBanners(bannerLiveData)
        return zipLiveData(
            banners,
            _onlineShoppingPromotions,
            mergedBannerLiveDataCombiner()
        )
    }

    fun getStoreIdsFromChain(chainId: Int): List<Int> {
        // Returns the first chain whose id matches. The result is empty when no chain matches or
        // the chains are not loaded yet.
        val chainWithStores = _chainsWithStores.value?.firstOrNull { chainWithStores ->
            chainWithStores.chain == chainId
        }
        return chainWithStores?.storeIds ?: emptyList()
    }

    fun getvertical(): MainActivityContract.HomeScreenViewState? {
        return _onlineShoppingHomeStatesLiveData.value
    }

    fun getRestaurantAssortmentBanners(): LiveData<List<BannerData>?> {
        return Transformations.switchMap(selectedVertical) {
            val banners = getRestaurantAssortmentBanners(
                verticalId = it?.id ?: -1,
                liveData = bannerLiveData
            )

            // Promotions are zipped only so that a change to them makes the banner list emit
            // again; their value is discarded.
            zipLiveData(banners,
                onlineShoppingPromotions
            ) { bannerList, _ -> bannerList }
        }
    }

    fun refreshAssortments() {
        // Only the assortments job is cancelled; a home section load already running continues.
        loadAvailableStoresJob?.cancel()
        homeLocked = false
        callVerticalApi()
    }

    fun refreshPromotions(ids: IntArray? = null) {
        // The Deferred is discarded. When ids is null, the available store ids are read at the
        // moment the coroutine runs.
        async {
            updatePromos = true

            val idsToCall = ids ?: availableStoreIdsLiveData.value
            loadPromotionsWithIds(idsToCall)
        }
    }


    fun refreshStoresWithBasket() {
        // Re-runs both basket switchMaps with fresh sources.
        loadTrigger.value = Unit
    }

    fun setBannerData(data: List<CleverTapDisplayUnit>) {
        // New units are appended to the current ones and deduplicated by unitID; distinctBy keeps the
        // first occurrence, so an existing unit wins over a new one with the same key.
        _bannerLiveData.value = (bannerLiveData.getSafeValue() + data).distinctBy { it.unitID }
    }

    fun setSelectedAssortmentId(assortmentId: Int) {
        // No match, or no list yet, leaves selectedAssortment null, which the assortment banners
        // treat as id -1.
        val selectedAssortmentObj = _selectedVerticalAssortmentList.value?.firstOrNull { assortment ->
            assortment.id == assortmentId
        }
        selectedAssortment.value = selectedAssortmentObj
        loadTrigger.value = Unit
    }

    fun setSelectedVertical(verticalId: Int) {
        // This is a no-op when the verticals are not loaded or the id is unknown. Otherwise the
        // last assortment is selected; for assortments [10, 20, 30] that is 30.
        currentVerticals.value?.let { verticals ->
            val selectedVerticalObj = verticals.firstOrNull { vertical ->
                vertical.id == verticalId
            } ?: return
            selectedVertical.value = selectedVerticalObj
            _selectedVerticalAssortmentList.value = selectedVerticalObj.assortments
            selectedVerticalObj.assortments?.lastOrNull()?.let { assortment ->
                setSelectedAssortmentId(assortment.id)
            }
        }
    }

    fun getCancellationReasons(type: Int) {
        launch {
            // The type is passed to the request unchanged. Only a success posts a value.
            val result = DataProvider.getCancellationReasons(type)
            ifResultSuccessWithoutMain(result) {
                _cancellationReasons.postValue(it)
            }
        }
    }

    internal fun saveStoresWithBasket(checkedInStores: List<OnlineStoreModel.CheckedInStore>) {
        launch {
            // This applies the same basket filter as storesWithBasket, but it takes counts from
            // getBasketsInfo and so uses the _basketInfo cache when one is set.
            val basketsInfo = getBasketsInfo()
            val stores = checkedInStores.map { it.toOnlineShoppingStore }.filter { store ->
                basketsInfo.containsKey(store.id)
            }
            this@MainActivityHomeViewModel.checkedInStores = stores
            _storesWithBasket.postValue(stores)
        }
    }

    internal fun setGroceryAssortment(verticals: List<Verticals>) {
        val assortments = mutableListOf<Assortment>()
        // Flattens the assortments of channel 0 verticals and treats null as empty. Example:
        // channel 0 with [a, b], channel 1 with [c] and channel 0 with null give [a, b].
        val groceryVerticals = verticals.filter { vertical ->
            vertical.channel == 0
        }

        groceryVerticals.forEach {
            val assortmentList = it.assortments ?: listOf()
            assortments.addAll(assortmentList)
        }
        _groceryAssortment.value = assortments
    }

    internal fun setUpHomeSection(homeSectionList: List<HomeSectionItemNetworkDao>): List<HomeSectionItem> {
        // Keeps the input order. Channels 1, 3 and 4 carry converted venues and no stores, and
        // every other channel carries stores and no venues.
        return homeSectionList.map { homeSection ->
            when (homeSection.channelId) {
               1L, 3L, 4L ->{
                    // Null venues become an empty list.
                    val beautyLocations = homeSection.venues?.map {
                        it.toBeautyAvailableLocations()
                    }
                    HomeSectionItem(
                        id = homeSection.id,
                        name = homeSection.name,
                        channelId = homeSection.channelId,
                        nameLocalized = homeSection.nameLocalized,
                        stores = listOf(),
                        venues = beautyLocations ?: listOf()
                    )
                }
                else -> {
                   // Null stores become an empty list.
                   HomeSectionItem(
                        id = homeSection.id,
                        name = homeSection.name,
                        channelId = homeSection.channelId,
                        nameLocalized = homeSection.nameLocalized,
                        stores = homeSection.stores ?: listOf(),
                        venues = listOf()
                    )
                }
            }
        }
    }


}
