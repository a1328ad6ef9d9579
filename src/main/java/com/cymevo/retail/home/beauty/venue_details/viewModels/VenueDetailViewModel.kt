/*
 * Holds the state behind a venue's detail screen: the service menu with search filtering and
 * category headers, a local cart of services and bundles, and the calls that load ratings, staff
 * and saloon details. The local cart lives in _cartItemQuantityList, and _cartNetworkItem holds
 * the server's copy of the cart. onBeautyCartClicked and onCleaningServiceCartClicked compare the
 * two, build remove, update and add lists, send one request and set the server copy back to null.
 * The menu flows from _servicesWithHeader, the search text and the refresh flag through
 * zipLiveData into menuFiltered, which also narrows and recounts _serviceCategoriesFiltered.
 * Network and database calls use _locationId, which stays -1 until setLocationId runs, so that
 * call has to come first.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyBookingEntity
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.Bundles
import com.cymevo.retail.home.beauty.model.CustomPricing
import com.cymevo.retail.home.beauty.model.SelectedServicesWithTotalQuantityAndPrice
import com.cymevo.retail.home.beauty.model.ServiceCategories
import com.cymevo.retail.home.beauty.model.ServiceOptionsRequest
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.model.ServicesFromCart
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import com.cymevo.retail.home.beauty.model.ServicesWithQuantity
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequest
import com.cymevo.retail.home.beauty.model.toBeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequestInfo
import com.cymevo.retail.home.beauty.model.request.CleaningServiceAddToCartRequest
import com.cymevo.retail.home.beauty.model.request.CleaningServiceAddToCartRequestInfo
import com.cymevo.retail.home.beauty.model.request.SaloonCheckin
import com.cymevo.retail.home.beauty.model.request.SaloonDetailsDetailsRequest
import com.cymevo.retail.home.beauty.model.toBeautyBundlesFromCart
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.home.beauty.utils.isContainSearchQuery
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.model.venues.BeautyCommentInfo
import com.cymevo.retail.utils.arabicRegex
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.debounce
import com.cymevo.retail.utils.deviceSelectedLanguage
import com.cymevo.retail.utils.englishRegex
import com.cymevo.retail.utils.extractLocalizedSearchQuery
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.mutableMapAsync
import com.cymevo.retail.utils.replaceCharacters
import com.cymevo.retail.utils.zipLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own coroutine scope: plain launch calls and the debounce on menuFiltered run on it.
 * Only the two cart pushes use GlobalScope.
 */
class VenueDetailViewModel(var locationId: Long) :
    BaseViewModel2(), LifecycleObserver {
    /**
     * Page number for ratings. startLoadRatings resets it to 0, and loadRatings sends it with each
     * request.
     */
    internal var currentPage: Int = 0
    /**
     * When true, loadRatings returns at once without a request. startLoadRatings sets it back to
     * false.
     */
    internal var isReachedEndOfList: Boolean = false
    /**
     * Exposed read-only through getTotalCount.
     */
    private val _totalCount: MutableLiveData<Int?> = MutableLiveData()
    private val totalCount: LiveData<Int?> get() = _totalCount

    /**
     * Null means ratings have not been loaded. startLoadRatings only starts when it is null, and
     * init and disposeDependencies reset it to null.
     */
    internal val _userComments: MutableLiveData<List<BeautyCommentInfo>?> =
        MutableLiveData()
    internal val userComments: LiveData<List<BeautyCommentInfo>?> get() = _userComments
    /**
     * Source rows of the menu; each row is a service or a bundle with a quantity.
     * setSelectedCustomPricing, setServicesQuantity and updateBundle change rows in place and then
     * assign the same list again, so cartItemCountAndPrice and menuFiltered recompute.
     */
    internal val _servicesWithHeader: MutableLiveData<List<ServicesWithHeader>?> =
        MutableLiveData()

    /**
     * Full category list. setSearchQuery copies it into _serviceCategoriesFiltered before each new
     * search.
     */
    internal val _serviceCategories: MutableLiveData<List<ServiceCategories>?> =
        MutableLiveData()

    /**
     * Categories shown beside the menu. menuFiltered keeps only categories that have rows in the
     * filtered menu and sets each one's count.
     */
    internal val _serviceCategoriesFiltered =
        MutableLiveData<List<ServiceCategories>>()
    val serviceCategoriesFiltered: LiveData<List<ServiceCategories>> get() = _serviceCategoriesFiltered

    /**
     * Null means staff are not loaded. loadEmployees only fetches while it is null.
     */
    internal val _venueEmployees: MutableLiveData<List<BeautyStaff>?> =
        MutableLiveData()
    internal val venueEmployees: LiveData<List<BeautyStaff>?> get() = _venueEmployees

    private val _selectedServiceCategory: MutableLiveData<ServiceCategories?> =
        MutableLiveData()
    internal val selectedServiceCategory: LiveData<ServiceCategories?> get() = _selectedServiceCategory

    /**
     * Written only by setSelectedHeader, which skips the write when the id has not changed.
     */
    private val _selectedServiceCategoryId: MutableLiveData<String?> =
        MutableLiveData()
    internal val selectedServiceCategoryId: LiveData<String?> get() = _selectedServiceCategoryId


    /**
     * Third input of searchFilteredList. menuFiltered also reads its current value into the
     * Boolean of the emitted Pair.
     */
    internal val _forceRefreshList = MutableLiveData(false)
    /**
     * Search text fed to menuFiltered. An empty string means no search, and setSearchQuery turns
     * queries of two characters or fewer into an empty string.
     */
    private val _selectedMenuFilter = MutableLiveData("")

    /**
     * Id of a service or bundle whose menu row menuFiltered marks with headerHighlighted; null
     * marks nothing.
     */
    private var highlightedSubCategory: String? = null

    /**
     * -1 until setLocationId or setSelectedSalon give a real value.
     */
    private var _locationId: Long = -1L
    private var _channelId: Long = -1L

    /**
     * The local cart. Each entry carries either a service or a bundle. Methods change the list in
     * place and then assign it again, so observers are notified.
     */
    internal val _cartItemQuantityList: MutableLiveData<MutableList<ServicesWithQuantity>> =
        MutableLiveData(ArrayList())
    /**
     * Another name for the same LiveData as _cartItemQuantityList; setServicesQuantity reads the
     * cart through it.
     */
    var cartItemQuantityList: LiveData<MutableList<ServicesWithQuantity>> = _cartItemQuantityList
    internal val _servicesForCleaningFromCart: MutableLiveData<List<ServicesWithQuantity>> =
        MutableLiveData()
    internal val servicesForCleaningFromCart: LiveData<List<ServicesWithQuantity>> get() = _servicesForCleaningFromCart

    /**
     * Server copy of the cart, compared against the local cart when it is pushed. init sets it to
     * null, which lets getCartItems through its guard. Both push methods and
     * clearCartForCleaningService set it back to null after use.
     */
    internal var _cartNetworkItem: MutableLiveData<List<ServicesWithQuantity>?> =
        MutableLiveData(emptyList())

    /**
     * Set by setSelectedSalon. Its scheduleOptions give the time period and days for
     * cleaning-service requests.
     */
    internal var selectedSaloon: BeautyAvailableLocations? = null

    internal val _saloonDetail: MutableLiveData<List<BeautyAvailableLocations>?> =
        MutableLiveData()
    internal val saloonDetail: LiveData<List<BeautyAvailableLocations>?> get() = _saloonDetail

    /**
     * Navigation signal: set to true after a successful cleaning-service push when the push came
     * from the not-exclusive path.
     */
    internal val _goToNextScreen: MutableLiveData<Boolean?> =
        MutableLiveData()
    internal val goToNextScreen: LiveData<Boolean?> get() = _goToNextScreen
    /**
     * Navigation signal: set to true after a successful cleaning-service push in the exclusive
     * case.
     */
    internal val _goTAppointmentScreen: MutableLiveData<Boolean?> =
        MutableLiveData()
    internal val goTAppointmentScreen: LiveData<Boolean?> get() = _goTAppointmentScreen
    internal var _goBack: MutableLiveData<Boolean?> =
        MutableLiveData()
    internal val goBack: LiveData<Boolean?> get() = _goBack

    /**
     * Flag read from the local booking record by getSwanExclusive, or set directly by
     * setSwanExclusive.
     */
    internal var _swanExclusiveFromLocalDb: MutableLiveData<Boolean?> =
        MutableLiveData()
    internal val swanExclusiveFromLocalDb: LiveData<Boolean?> get() = _swanExclusiveFromLocalDb
    /**
     * Assigned only inside updateSelectedStaff and setSwanExclusive, so it must not be read before
     * one of them has run.
     */
    private lateinit var beautyLocalData: BeautyBookingEntity


    /**
     * Category id waiting to be selected. setSelectedServiceCategory() resolves it against the
     * filtered categories and then clears it.
     */
    internal var selectedCategory: String? = null

    /**
     * True whenever the local cart has at least one entry.
     */
    internal val enableViewCart: LiveData<Boolean> = Transformations.map(_cartItemQuantityList) {
        it.isNotEmpty()
    }

    var selectedserviceForCleaning: ServicesWithHeader? = null

    /**
     * Null until check-in succeeds. saloonCheckIn only sends a request while it is null, and
     * disposeDependencies resets it.
     */
    internal var isCheckedIn : Boolean? = null

    /**
     * Totals over the menu rows rather than the cart. A row takes the service branch only when
     * isBundle is exactly false; true or null prices it by bundles.price, or 0 if missing.
     * Example: a fixed service at 50 with quantity 2, a custom service with quantity 1 whose one
     * selected option costs 30, and a bundle at 80 with quantity 1 give quantity 4 and price 210.
     */
    internal val cartItemCountAndPrice: LiveData<SelectedServicesWithTotalQuantityAndPrice> =
        Transformations.map(_servicesWithHeader) { list ->
            SelectedServicesWithTotalQuantityAndPrice(0.0, 0).apply {
                price = 0.0
                quantity = 0
                if (!list.isNullOrEmpty()) {
                    list.forEach {   service ->
                        if(service.isBundle == false){quantity += service.quantity
                            if (service.services?.pricingType != "custom" ) {
                                price += (service.quantity) * (service.services?.price ?: 0.0)
                            } else {
                                // Every selected option is added, and each one is multiplied by
                                // the row quantity. With options at 30 and 20 both selected and
                                // quantity 2, the row adds 100.
                                service.services?.customPricing?.forEach { customPricing ->
                                    if(customPricing.isSelected)
                                        price += (service.quantity) * (customPricing.price ?: 0.0)
                                }
                            }
                        }
                        else{quantity += service.quantity
                         price += (service.quantity) * (service.bundles?.price?:0.0)
                        }
                    }
                }
            }
        }

    /**
     * Combines menu rows, search text and refresh flag into one Triple. A change to any of the
     * three re-runs menuFiltered.
     */
    private val searchFilteredList: LiveData<Triple<List<ServicesWithHeader>, String, Boolean>> =
        zipLiveData(_servicesWithHeader,_selectedMenuFilter,_forceRefreshList)
        { first, second, third ->
            Triple(first!!, second, third)
        }
    /**
     * Builds the visible menu in five steps: filter the rows by the search text in the device
     * language, insert category headers, narrow and recount the side categories, reset and apply
     * the highlight, then emit the rows with the refresh flag. It runs through mutableMapAsync,
     * and its output passes through debounce on this view model's scope.
     */
    var menuFiltered: MutableLiveData<Pair<List<ServicesWithHeader>, Boolean>> =
        mutableMapAsync(this, searchFilteredList) {
            var menuList: MutableList<ServicesWithHeader>
         // The Arabic path matches against localized names. The query is first normalized with
         // arabicRegex.replaceCharacters and then extractLocalizedSearchQuery.
         if (deviceSelectedLanguage == PreferredLocaleEnum.ar.name) {
             menuList = (
                 if (it.second.isNotBlank()) {
                     val pattern = arabicRegex
                     val replacedQuery = pattern.replaceCharacters(it.second).extractLocalizedSearchQuery()
                     it.first.filter { service ->
                         service.services?.localize("name")
                             .isContainSearchQuery(replacedQuery)
                                 ||
                                 service.bundles?.localize("name")
                                     .isContainSearchQuery(replacedQuery)
                     }.toMutableList()
                 } else {
                     // With no query, keeps every row whose service or bundle has a non-blank
                     // localized name.
                     it.first.filter { service ->
                         service.services?.localize("name")
                             .isNullOrBlank()
                             .not()
                                 || service.bundles?.localize("name")
                             .isNullOrBlank()
                             .not()
                     }.toMutableList()
                 }
                     ).toMutableList()
             }
         else {
             menuList = (
                 if (it.second.isNotBlank()) {
                     // The English path matches on the plain name fields, and the query is only
                     // normalized with englishRegex.
                     val replacedQuery = englishRegex.replaceCharacters(it.second)
                     it.first.filter { service ->
                         service.services?.name.isContainSearchQuery(replacedQuery)
                                 ||
                                 service.bundles?.name.isContainSearchQuery(replacedQuery)
                     }.toMutableList()
                 } else {
                     it.first.filter { service ->
                         service.services?.name.isNullOrBlank().not()
                                 || service.bundles?.name
                             .isNullOrBlank()
                             .not()
                     }.toMutableList()
                 }
                     ).toMutableList()
             }
             // Grouped before headers are inserted below, so the headers added by this run are not
             // counted.
             val cateSortedMenuMap = menuList.groupBy { it.categoryId }

            // put the category header in front of the first item of every category
            run {
                if (menuList.isNotEmpty()) {
                    // Headers are taken from the unfiltered rows, because a header row must have
                    // headerRequired set and share the category of the first remaining row.
                    val header = it.first.firstOrNull { service ->
                        service.categoryId == menuList[0].categoryId && service.headerRequired
                    }
                    header?.let { servicesWithHeader ->
                        menuList.add(0, servicesWithHeader)
                    }
                }

                // Starts at 1 because a header may now sit at 0. Each time the category changes
                // between i and i+1, that category's header goes in at i+1, and i skips past it.
                // Example: [A1, A2, B1] becomes [hA, A1, A2, B1]. At i=2 the category changes, so
                // hB goes in at 3 and the result is [hA, A1, A2, hB, B1]. The bound is read again
                // each pass because the list grows.
                var i = 1
                while (i < menuList.size - 1) {
                    if (menuList[i].categoryId != menuList[i + 1].categoryId) {
                        val header = it.first.firstOrNull { servicesWithHeader ->
                            servicesWithHeader.categoryId == menuList[i + 1].categoryId && servicesWithHeader.headerRequired
                        }
                        header?.let { servicesWithHeader ->
                            menuList.add(i + 1, servicesWithHeader)
                            i += 1
                        }
                    }
                    i++
                }
            }
            // Keeps only categories that have a row in the filtered menu. The narrowed list is
            // posted back, so the next run starts from it unless setSearchQuery has restored the
            // full list first.
            _serviceCategoriesFiltered.value?.also { currentListOfCategories ->
                val sortedListOfCategories = ArrayList(currentListOfCategories).mapNotNull { serviceCategories ->
                    if (serviceCategories.categoryId == menuList.firstOrNull { list ->  list.categoryId == serviceCategories.categoryId }?.categoryId) {
                        serviceCategories
                    } else {
                        null
                    }
                }
                // Here menuList is the group for one category, so count is the number of matching
                // rows in it. Example: two services left in category C give C a count of 2.
                cateSortedMenuMap.forEach { (categoryId, menuList) ->
                    sortedListOfCategories.firstOrNull { it.categoryId == categoryId }?.let {
                        it.count = menuList.size
                    }
                }
                _serviceCategoriesFiltered.postValue(sortedListOfCategories)
            }
            // Clears every highlight first; rows are shared objects, so a flag from an earlier run
            // would otherwise stay set.
            menuList.onEach { service ->
                service.headerHighlighted = false
            }
            // Both lookups run, so a service row and a bundle row with the same id can both end up
            // highlighted.
            if (highlightedSubCategory != null) {
                menuList.firstOrNull { list ->
                    list.services?.id == highlightedSubCategory
                }?.let { header ->
                    header.headerHighlighted = true
                }
                menuList.firstOrNull { list ->
                    list.bundles?.id == highlightedSubCategory
                }?.let { header ->
                    header.headerHighlighted = true
                }
            }

            // Reads the refresh flag as it is now, not the value carried in the Triple.
            Pair<List<ServicesWithHeader>, Boolean>(menuList, _forceRefreshList.value ?: false)
    }.debounce(coroutineScope = this)

    /**
     * Null marks "not loaded" for these three. For _cartNetworkItem this replaces the emptyList()
     * it was declared with, so the first getCartItems call is not blocked.
     */
    init {
        _cartNetworkItem.value = null
        _venueEmployees.value = null
        _userComments.value = null
    }

    fun setLocationId(locationId: Long?) {
        // A null id is stored as -1.
        _locationId = locationId?:-1L
    }

    fun getEnableViewCart(): LiveData<Boolean> {
        return enableViewCart
    }

    fun getCartEnable(): Boolean {
        // Transformations.map only keeps its value current while something observes it. An unset
        // value counts as false.
        return enableViewCart.value ?: false
    }

    /**
     * True when no cart entry's service carries a custom option with this _id. The match uses the
     * option id only, not the service id.
     */
    fun isNewCustomPricing(customPricing: CustomPricing): Boolean {
        return _cartItemQuantityList.value?.firstOrNull {
            it.service?.customPricing?._id == customPricing._id
        } == null
    }

    /**
     * Builds one DTO per cart entry. totalPrice is (base price + selected custom option price) ×
     * quantity, or 0 when there is no base price. Example: base 40, option 10, quantity 2 gives
     * 100. The price field holds only the base price.
     */
    fun getCartObject(): List<BeautyCartViewDto> {
        val mutableList = mutableListOf<BeautyCartViewDto>()
        _cartItemQuantityList.value?.forEach { queryData ->
            mutableList.add(
                BeautyCartViewDto(
                    queryData.service?.copy(
                        quantity = queryData.quantity
                    ) ?: queryData.service,
                    null,
                    price = queryData.service?.price ?: 0.0,
                    totalPrice = (queryData.service?.price?.let {
                        it + (queryData.service?.customPricing?.price ?: 0.0)
                    } ?: 0.0) * queryData.quantity,
                    quantity = queryData.quantity,
                    cartItemId = queryData.service?.id!!,
                )
            )
        }
        return mutableList
    }

    fun getCartItemCountAndPrice(): LiveData<SelectedServicesWithTotalQuantityAndPrice> {
        return cartItemCountAndPrice
    }

    /**
     * Adds, updates or removes a bundle in the local cart by matching bundle.bundleId against id.
     * The bundle is converted to its cart form, its quantity is set, and each inner service is
     * marked selected when its id is in selectedService. A quantity of 0 or less removes an
     * existing entry and never adds one. With bundles null the cart is only assigned again.
     */
    fun addBundleItemCount(
        itemCount: Int,
        bundles: Bundles?,
        id: String?,
        selectedService: List<String>?
    ) {
        val mutableList =
            _cartItemQuantityList.value ?: arrayListOf()

        if (bundles != null) {
            bundles.selectedServices = selectedService as MutableList<String>?
            val beautyBundlesFromCart = bundles.toBeautyBundlesFromCart()
            beautyBundlesFromCart.quantity = itemCount
            beautyBundlesFromCart.services?.forEach { item ->
                item.selectedServices = selectedService
                item.isSelected = selectedService?.contains(item.id) ?: false
            }
            var index: Int? = mutableList.indexOfFirst {
                it.bundle?.bundleId == id
            }
            index = if (index == -1) null else index
            index?.let { indexOfData ->
                if (itemCount > 0) {
                    // Keeps the existing entry's cart id, so onBeautyCartClicked can still match
                    // this bundle against the server copy by bundle.id.
                    beautyBundlesFromCart.id = mutableList[indexOfData].bundle?.id
                    mutableList[indexOfData] = mutableList[indexOfData].copy(
                        quantity = itemCount,
                        bundle = beautyBundlesFromCart
                    )
                } else {
                    mutableList.removeAt(indexOfData)
                }

            } ?: run {
                if (itemCount > 0) {
                    mutableList.add(
                        ServicesWithQuantity(
                            itemCount,
                            bundle = beautyBundlesFromCart
                        )
                    )
                }
            }
        }
        _cartItemQuantityList.value = mutableList
    }

    /**
     * Matches a cart entry by serviceId. If one is found, a quantity above 0 replaces its quantity
     * and 0 or less removes it. If none is found, an entry is added only when the quantity is
     * above 0. Only the first match is touched when several entries share a serviceId.
     */
    fun setServiceInfo(
        cartInfo: ServicesFromCart?,
        quantity: Int,
    ) {
        Log.d( "serviceCartIdBeauty", cartInfo?.id ?: "ghbjn")
        val mutableList =
            _cartItemQuantityList.value ?: arrayListOf()
        // verify and get index
        var index: Int? = mutableList.indexOfFirst {
            it.service?.serviceId == cartInfo?.serviceId
        }
        index = if (index == -1) null else index
        // pick up the process according to index
        index?.let {
            if (quantity > 0) {
                mutableList[it] = mutableList[it].copy(
                    quantity = quantity
                )
                Log.d( "serviceCartIdBeauty", cartInfo?.id ?: "ghbjn")
            } else {
                mutableList.removeAt(it)
            }

        } ?: run {
            if (quantity > 0)
                mutableList.add(
                    ServicesWithQuantity(
                        quantity = quantity,
                        service = cartInfo,
                    )
                )
        }
        _cartItemQuantityList.value = mutableList
    }

    fun setCustomServiceInfo(
        services: Services?,
        quantity: Int,
        customPricing: CustomPricing? = null
    ) {
        val mutableList =
            _cartItemQuantityList.value ?: arrayListOf()
        // Builds the cart form of the service; id and serviceId both take the service's id.
        val cartInfo = ServicesFromCart(
            serviceId = services?.id,
            id = services?.id,
            price = services?.price,
            duration = services?.duration,
            quantity = quantity,
            active = services?.active,
            pricingType = services?.pricingType,
            imageUrl = services?.genderWiseImageUrls,
            allStaff = services?.allStaff,
            name = services?.name,
            nameLocalized = services?.nameLocalized,
            averageRating = services?.averageRating,
            staff = services?.staff.orEmpty(),
            exclusivePrice = services?.exclusivePrice,
            promoLables = services?.promoLables,
            exclusivePromoLables = services?.exclusivePromoLables,
            customPricing = customPricing
        )
        // Non-custom services go through setServiceInfo. Custom services are keyed by option id,
        // so one service can hold several cart entries, one per option.
        if (cartInfo.pricingType != "custom") {
            setServiceInfo(cartInfo, quantity)
        } else {
            // For custom pricing a non-null customPricing is required. An option not yet in the
            // cart is added with the given quantity.
            if (isNewCustomPricing(customPricing!!)) {
                mutableList.add(
                    ServicesWithQuantity(
                        quantity = quantity,
                        service = cartInfo,
                    )
                )
            } else if (services != null) {
                val index = mutableList.indexOfFirst {
                    it.service?.customPricing?._id == customPricing._id
                }
                if (index != -1 && quantity > 0) {
                    val servicesWithQuantity = mutableList[index]
                    servicesWithQuantity.service?.customPricing = customPricing
                    mutableList[index] = servicesWithQuantity.copy(
                        quantity = quantity
                    )
                } else {
                    mutableList.removeAt(index)
                }
            }
        }
        _cartItemQuantityList.value = mutableList
    }

    /**
     * With the server copy gone, the next getCartItems call is no longer stopped by its guard.
     */
    fun clearCartForCleaningService() {
        _cartNetworkItem.value = null
    }

    /**
     * Differs from setServiceInfo: the quantity stored comes from cartInfo.quantity, while the
     * quantity parameter only decides whether to keep, add or remove. Example: quantity 1 and
     * cartInfo.quantity 3 store 3, or 0 if cartInfo is null.
     */
    fun setServiceInfoForCleaningService(
        cartInfo: ServicesFromCart?,
        quantity: Int,
    ) {
        val mutableList =
            _cartItemQuantityList.value ?: arrayListOf()
        // verify and get index
        var index: Int? = mutableList.indexOfFirst {
            it.service?.serviceId == cartInfo?.serviceId
        }
        index = if (index == -1) null else index
        // pick up the process according to index
        index?.let {
            if (quantity > 0) {
                mutableList[it] = mutableList[it].copy(
                    quantity = cartInfo?.quantity ?: 0,
                    service = cartInfo?.copy(
                        serviceOptions = cartInfo.serviceOptions,
                    ),
                )
            } else {
                mutableList.removeAt(it)
            }

        } ?: run {
            if (quantity > 0)
                mutableList.add(
                    ServicesWithQuantity(
                        quantity = cartInfo?.quantity ?: 0,
                        service = cartInfo,

                        )
                )
        }
        _cartItemQuantityList.value = mutableList
    }

    /**
     * Sets isSelected on the matching option of the matching menu row, then assigns the rows again
     * so cartItemCountAndPrice recomputes.
     */
    fun setSelectedCustomPricing(updatedCustomPricing: CustomPricing,serviceId:String?) {
        val mutableList =
            _servicesWithHeader.value ?: arrayListOf()
        mutableList.firstOrNull {
            it.services?.id == serviceId
        }?.services?.customPricing?.firstOrNull {
            it._id == updatedCustomPricing._id
        }?.isSelected = updatedCustomPricing.isSelected
        _servicesWithHeader.value = mutableList
    }

    /**
     * Reads the days from the first server cart entry. It returns null once a push has set the
     * server copy to null.
     */
    fun getSelectedDaysFromCart(): List<Int>? {
        return _cartNetworkItem.value?.firstOrNull()?.service?.scheduleMultipleTimesAWeek
    }

    /**
     * For a custom service, changes the passed row in place. The row's quantity becomes that of
     * the last cart entry with this service id; other rows are returned unchanged.
     */
    fun getProperService(servicesWithHeader: ServicesWithHeader): ServicesWithHeader {
        if (servicesWithHeader.services?.pricingType == "custom") {
            val lastItem =
                _cartItemQuantityList.value?.findLast {
                    it.service?.serviceId == servicesWithHeader.services?.id
                }
            lastItem?.let {
                servicesWithHeader.quantity = it.quantity
            }
        }

        return servicesWithHeader
    }

    /**
     * Adds up the quantities of all cart entries for the service, one per custom option, and
     * writes the sum to its menu row. Example: options with quantities 1 and 2 give the row 3; no
     * entries give 0.
     */
    fun setServicesQuantity(service: ServicesWithHeader?) {
        val mutableList =
            cartItemQuantityList.value?.map {
                if (it.service?.serviceId == service?.services?.id) {
                    it
                } else {
                    null
                }
            }?.filterNotNull()?.toMutableList()
        val totalQuantity = mutableList?.sumOf { it.quantity } ?: 0
        val serviceRows =
            _servicesWithHeader.value ?: arrayListOf()
        serviceRows.firstOrNull {
            it.services?.id == service?.services?.id
        }?.quantity = totalQuantity
        _servicesWithHeader.value = serviceRows
    }

    /**
     * Each step looks up the bundle row by bundle id again. All inner services are unselected
     * first, then only the ids in selectedServices are marked, so an earlier selection does not
     * carry over.
     */
    fun updateBundle(quantity: Int, service: ServicesWithHeader?, selectedServices: List<String>?) {
        val mutableList =
            _servicesWithHeader.value ?: arrayListOf()
        mutableList.firstOrNull {
            it.bundles?.id == service?.bundles?.id
        }?.quantity = quantity
        mutableList.firstOrNull {
            it.bundles?.id == service?.bundles?.id
        }?.bundles?.servicesInsideBundle?.forEach { serviceInsideBundle ->
            serviceInsideBundle.isSelected = false
        }
        mutableList.firstOrNull {
            it.bundles?.id == service?.bundles?.id
        }?.bundles?.selectedServices = selectedServices?.toMutableList()
        selectedServices?.forEach { selectedServiceId ->
            mutableList.firstOrNull {
                it.bundles?.id == service?.bundles?.id
            }?.bundles?.servicesInsideBundle?.firstOrNull {
                it.id == selectedServiceId
            }?.isSelected = true
        }
        _servicesWithHeader.value = mutableList
    }

    /**
     * Returns the first cart entry whose service has this serviceId. It returns null when there is
     * none or the cart has no value.
     */
    fun getLastServiceWithQuantity(serviceId: String?): ServicesWithQuantity? {
        _cartItemQuantityList.value?.let { serviceList ->
            return serviceList.firstOrNull {
                it.service?.serviceId == serviceId
            }
        }
        return null
    }

    /**
     * Returns every cart entry for the service id, possibly an empty list. It returns null only
     * when the cart LiveData has no value.
     */
    fun getRemovableServices(servicesId: String?): List<ServicesWithQuantity>? {
        return _cartItemQuantityList.value?.map {
            if (it.service?.serviceId == servicesId) {
                it
            } else {
                null
            }
        }?.filterNotNull()
    }


    fun setSelectedServiceForCleaning(it: ServicesWithHeader) {
        selectedserviceForCleaning = it
    }

    fun getSaloonDetail(): LiveData<List<BeautyAvailableLocations>?> {
        return saloonDetail
    }

    fun getGoToNextScreen(): LiveData<Boolean?> {
        return goToNextScreen
    }

    fun getGoTAppointmentScreen(): LiveData<Boolean?> {
        return goTAppointmentScreen
    }
    fun getGoBack(): LiveData<Boolean?> {
        return goBack
    }

    fun getSwanExclusiveFromLocalDb(): LiveData<Boolean?> {
        return swanExclusiveFromLocalDb
    }
    /**
     * Reads the local booking record for _locationId in a coroutine, then publishes its flag on
     * the main dispatcher. A missing record publishes null.
     */
    fun getSwanExclusive(){
        var swanExclusiveFromLocalDb: Boolean? = null
        launch {
                val beautyLocalDataTemp = App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(_locationId)
                swanExclusiveFromLocalDb = beautyLocalDataTemp?.swanExclusive
                withContext(Dispatchers.Main) {
                    _swanExclusiveFromLocalDb.value = swanExclusiveFromLocalDb
                }
        }
    }

    fun getServiceForCleaning(): ServicesWithHeader? {
        _cartItemQuantityList.value?.lastOrNull()
        return null
    }

    fun getServicesForCleaningFromCart(): LiveData<List<ServicesWithQuantity>> {
        return servicesForCleaningFromCart
    }

    /**
     * Returns the quantity stored on the cart entry's service object, not the entry's own
     * quantity, for the first entry holding this option.
     */
    fun getQuantity(customPricing: CustomPricing): Int? {
        return _cartItemQuantityList.value?.firstOrNull {
            it.service?.customPricing?._id == customPricing._id
        }?.service?.quantity
    }

    /**
     * Compares the local cart with the server copy, keyed by service.id and bundle.id. A local
     * item missing on the server is added. A changed quantity is updated. An unchanged quantity is
     * updated only when a custom option or bundle selection changed. Each matched key is removed
     * from the server maps, and keys left over become removals. Example: server {s1:1, s2:2} and
     * local {s1:1, s3:1} give add s3, nothing for s1 and remove s2.
     */
    fun onBeautyCartClicked(isFromService:Long,isFromNotExclusive:Boolean = false) {
        setSelectedServiceCategory(null)
        setSelectedCategory(null)
        // associate keeps the last value for a repeated key, so entries sharing a service id fold
        // into one quantity.
        var mapOfNetworkServices = _cartNetworkItem.value?.filter {
            it.service != null
        }?.associate {
            it.service?.id to it.quantity
        }?.toMutableMap() ?: emptyMap()
        val updatedMapOfNetworkServices = _cartItemQuantityList.value?.filter {
            it.service != null
        }?.associate {
            it.service?.id to it.quantity
        }?.toMutableMap() ?: emptyMap()

        var mapOfNetworkBundle = _cartNetworkItem.value?.filter {
            it.bundle != null
        }?.associate {
            it.bundle?.id to it.quantity
        }?.toMutableMap() ?: emptyMap()
        val updatedMapOfNetworkBundle = _cartItemQuantityList.value?.filter {
            it.bundle != null
        }?.associate {
            it.bundle?.id to it.quantity
        }?.toMutableMap() ?: emptyMap()

        val serviceToRemove: MutableList<BeautyAddToCartRequestInfo> = mutableListOf()
        val serviceToUpdate: MutableList<BeautyAddToCartRequestInfo> = mutableListOf()
        val serviceToAdd: MutableList<BeautyAddToCartRequestInfo> = mutableListOf()

        // When the two lists are equal, all three lists stay empty and the request goes out with
        // null lists.
        if (_cartNetworkItem.value != _cartItemQuantityList.value || _cartNetworkItem.value != _cartItemQuantityList.value) {
            _cartItemQuantityList.value?.forEach { list ->
                if (list.service != null) {
                    val quantity = mapOfNetworkServices[list.service?.id]
                    val currentServiceQuantity = updatedMapOfNetworkServices[list.service?.id]

                    if (quantity == null) {
                        serviceToAdd.add(
                            BeautyAddToCartRequestInfo(serviceId = list.service?.serviceId,
                                quantity = currentServiceQuantity,
                                customPricingId = list.service?.customPricing?._id,
                                cartItemId = list.service?.id
                            ))
                        mapOfNetworkServices = mapOfNetworkServices - list.service?.id
                    } else if (currentServiceQuantity == quantity) {
                        if(list.service?.pricingType == "custom"){
                            val networkValue = _cartNetworkItem.value?.firstOrNull { actual ->
                                actual.service?.id == list.service?.id
                            }
                            if(networkValue?.service?.pricingType == "custom"){
                                // With equal quantities, a custom service is updated only when its
                                // selected option differs from the server's.
                                if(networkValue?.service?.customPricing?._id != list.service?.customPricing?._id) {
                                    serviceToUpdate.add(
                                        BeautyAddToCartRequestInfo(serviceId = list.service?.serviceId!!,
                                            quantity = currentServiceQuantity,
                                            customPricingId = list.service?.customPricing?._id,
                                            cartItemId = list.service?.id
                                        ))
                                }
                            }
                        }
                        mapOfNetworkServices = mapOfNetworkServices - list.service?.id
                    } else {
                        serviceToUpdate.add(
                            BeautyAddToCartRequestInfo(serviceId = list.service?.serviceId!!,
                                quantity = currentServiceQuantity,
                                customPricingId = list.service?.customPricing?._id,
                                cartItemId = list.service?.id
                            ))
                        mapOfNetworkServices = mapOfNetworkServices - list.service?.id
                    }
                } else if (list.bundle != null) {
                    val quantity = mapOfNetworkBundle[list.bundle?.id]
                    val currentBundleQuantity = updatedMapOfNetworkBundle[list.bundle?.id]
                    // Ids of the inner services currently selected in the bundle, sent with add
                    // and update requests.
                    val serviceIdsToPush = mutableListOf<String>()
                    list.bundle?.services?.forEach { selectedService ->
                        if(selectedService.isSelected){
                            serviceIdsToPush.add(selectedService.id)
                        }
                    }
                    if (quantity == null) {
                        serviceToAdd.add(
                            BeautyAddToCartRequestInfo(
                                bundleId = list.bundle?.bundleId, quantity = currentBundleQuantity,
                                isBundle = true,
                                selectedServices = serviceIdsToPush,
                                cartItemId = list.bundle?.id
                            ))
                        mapOfNetworkBundle = mapOfNetworkBundle - list.bundle?.id

                    } else if (currentBundleQuantity == quantity) {
                       // With equal quantities, compares the server bundle's services list with
                       // the local one, and sends an update carrying the current selection when
                       // they differ.
                       val value = _cartNetworkItem.value?.firstOrNull { actual ->
                            actual.bundle?.id == list.bundle?.id
                        }?.bundle?.services
                        if(value != list.bundle?.services){
                            serviceToUpdate.add(
                                BeautyAddToCartRequestInfo(bundleId = list.bundle?.bundleId,
                                    quantity = currentBundleQuantity,
                                    isBundle = true,
                                    selectedServices = serviceIdsToPush,
                                    cartItemId = list.bundle?.id
                                ))
                        }
                        mapOfNetworkBundle = mapOfNetworkBundle - list.bundle?.id
                    } else {
                        serviceToUpdate.add(
                            BeautyAddToCartRequestInfo(bundleId = list.bundle?.bundleId,
                                quantity = currentBundleQuantity,
                                isBundle = true,
                                selectedServices = serviceIdsToPush,
                                cartItemId = list.bundle?.id
                            ))
                        mapOfNetworkBundle = mapOfNetworkBundle - list.bundle?.id
                    }
                }
            }
            // Keys still left are on the server but not in the local cart. Each becomes a removal
            // carrying the server's quantity and cart id.
            if (mapOfNetworkServices.isNotEmpty()) {
                val removalList = mapOfNetworkServices.keys.toList()
                for (serviceId in removalList) {
                    _cartNetworkItem.value?.firstOrNull { newObject ->
                        newObject.service?.id == serviceId
                    }?.let { entity ->
                        serviceToRemove.add(
                            BeautyAddToCartRequestInfo(serviceId = entity.service?.serviceId,
                                quantity = entity.quantity,
                                cartItemId = entity.service?.id
                            ))
                        mapOfNetworkServices = mapOfNetworkServices - entity.service?.id
                    }
                }
            }

            if (mapOfNetworkBundle.isNotEmpty()) {
                val removalList = mapOfNetworkBundle.keys.toList()
                for (bundleId in removalList) {
                    _cartNetworkItem.value?.firstOrNull { newObject ->
                        newObject.bundle?.id == bundleId
                    }?.let { entity ->
                        serviceToRemove.add(
                            BeautyAddToCartRequestInfo(bundleId = entity.bundle?.bundleId,
                                cartItemId = entity.bundle?.id
                            ))
                        mapOfNetworkBundle = mapOfNetworkBundle - entity.bundle?.id
                    }
                }
            }
        }
        // Set to null whatever the diff found, so the next getCartItems call loads the cart again.
        _cartNetworkItem.value = null
        if (serviceToUpdate.isNotEmpty()) {
            // Runs in its own coroutine, so it is not ordered with the request below.
            updateSelectedStaff()
        }
        // GlobalScope is not cancelled when this view model is cleared, so the request and its
        // navigation callback can finish after the screen is gone. The flag goes back (the
        // fragment's goBack passes true), else the cart screen opens.
        GlobalScope.launch {
            val request = BeautyAddToCartRequest(
                serviceToRemove = serviceToRemove.ifEmpty { null },
                serviceToUpdate = serviceToUpdate.ifEmpty { null },
                serviceToAdd = serviceToAdd.ifEmpty { null },
                locationId = _locationId,
                addAll = isFromService,
            )
            val networkRequest = BeautyDataProvider.addCartNetwork(request)
            checkResultSusp(
                networkRequest,
                { handleBeautyCartSuccess(isFromNotExclusive, this@VenueDetailViewModel, it) },
                { handleBeautyCartError(isFromNotExclusive, this@VenueDetailViewModel, it) }
            )
        }

    }

    /**
     * Pushes a cleaning-service cart. totalCountIsSame compares the first server service and the
     * first local service by serviceId. A different service gives null and an add request; the
     * same service gives true or false, and both send an update by cart item id with the options,
     * time period and days. Each local service uses up one server entry. If server entries remain,
     * the first one is sent for removal.
     */
    fun onCleaningServiceCartClicked(isFromService:Long,isFromNotExclusive:Boolean = false) {
        setSelectedServiceCategory(null)
        setSelectedCategory(null)
        // Option id to quantity maps for the server and local carts, compared to work out
        // totalCountIsSame.
        val mapOfNetworkServicesOptions = mutableMapOf<String?, Int?>()
        val mapOfUpdatedNetworkServicesOptions = mutableMapOf<String?, Int?>()
        var mapOfNetworkServices = _cartNetworkItem.value?.filter {
            it.service != null
        }?.toMutableList() ?: mutableListOf()
        _cartNetworkItem.value?.forEach { list ->
            if (list.service != null) {
                list.service?.serviceOptions?.forEach {
                    mapOfNetworkServicesOptions[it.id] = it.quantity?.toInt() ?: 0
                }
            }
        }
        _cartItemQuantityList.value?.forEach { list ->
            if (list.service != null) {
                list.service?.serviceOptions?.forEach {
                    mapOfUpdatedNetworkServicesOptions[it.id] = it.quantity?.toInt() ?: 0
                }
            }
        }
        // null when the cart holds another service, otherwise whether the selected options differ
        val totalCountIsSame = if (_cartNetworkItem.value?.firstOrNull()?.service?.serviceId.equals(
                _cartItemQuantityList.value?.firstOrNull()?.service?.serviceId
            )
        ) {
            mapOfNetworkServicesOptions != mapOfUpdatedNetworkServicesOptions
        } else {
            null
        }
        val serviceToRemove: MutableList<CleaningServiceAddToCartRequestInfo> = mutableListOf()
        val serviceToUpdate: MutableList<CleaningServiceAddToCartRequestInfo> = mutableListOf()
        val serviceToAdd: MutableList<CleaningServiceAddToCartRequestInfo> = mutableListOf()
        val mutableListOfServiceOptions = mutableListOf<ServiceOptionsRequest>()
        // Id of the first selected schedule option of the chosen saloon, or null when none is
        // selected.
        val timePeriod = selectedSaloon?.scheduleOptions?.firstOrNull { it.isSelected}?._id
        // Collects the ordinals of the selected days from every schedule option, and sends them
        // both per item and at request level; an empty list goes as null at request level.
        val newDays: MutableList<Int> = mutableListOf()
        selectedSaloon?.scheduleOptions?.forEach { bean ->
            bean.selectedDays?.map { it.ordinal }?.let {
                newDays.addAll(it)
            }
        }

        _cartItemQuantityList.value?.forEach { list ->
            if (list.service != null) {
                list.service?.serviceOptions?.forEach {
                    mutableListOfServiceOptions.add(
                        ServiceOptionsRequest(
                            _id = it.id,
                            quantity = it.quantity
                        )
                    )
                }



                when (totalCountIsSame) {
                    null -> {
                        serviceToAdd.add(
                            CleaningServiceAddToCartRequestInfo(
                                serviceId = list.service?.serviceId,
                                quantity = list.service?.quantity,
                                serviceOptions = mutableListOfServiceOptions,
                                scheduleOptionId = timePeriod,
                                scheduleMultipleTimesAWeek = newDays
                            )
                        )
                        // Example: two server entries and one local service leave one entry, so
                        // the first server entry is sent for removal.
                        if (mapOfNetworkServices.isNotEmpty()) {
                            mapOfNetworkServices = mapOfNetworkServices.drop(1).toMutableList()
                        }
                    }
                    true -> {
                        serviceToUpdate.add(
                            CleaningServiceAddToCartRequestInfo(
                                quantity = list.service?.quantity,
                                cartItemId = list.service?.id,
                                serviceOptions = mutableListOfServiceOptions,
                                scheduleOptionId = timePeriod,
                                scheduleMultipleTimesAWeek = newDays
                            )
                        )
                        if (mapOfNetworkServices.isNotEmpty()) {
                            mapOfNetworkServices = mapOfNetworkServices.drop(1).toMutableList()
                        }
                    }
                    false -> {
                        serviceToUpdate.add(
                            CleaningServiceAddToCartRequestInfo(
                                quantity = list.service?.quantity,
                                cartItemId = list.service?.id,
                                serviceOptions = mutableListOfServiceOptions,
                                scheduleOptionId = timePeriod,
                                scheduleMultipleTimesAWeek = newDays
                            )
                        )
                        if (mapOfNetworkServices.isNotEmpty()) {
                            mapOfNetworkServices = mapOfNetworkServices.drop(1).toMutableList()
                        }
                    }
                }
            }
        }
        if (mapOfNetworkServices.isNotEmpty()) {
            _cartNetworkItem.value?.firstOrNull()?.let { entity ->
                serviceToRemove.add(
                    CleaningServiceAddToCartRequestInfo(
                        serviceId = entity.service?.serviceId,
                        quantity = entity.quantity,
                        cartItemId = entity.service?.id
                    )
                )
                mapOfNetworkServicesOptions.remove(entity.service?.id)
            }
        }
        _cartNetworkItem.value = null

        GlobalScope.launch {
            val request = CleaningServiceAddToCartRequest(
                serviceToRemove = serviceToRemove.ifEmpty { null },
                serviceToUpdate = serviceToUpdate.ifEmpty { null },
                serviceToAdd = serviceToAdd.ifEmpty { null },
                locationId = _locationId,
                addAll = isFromService,
                scheduleMultipleTimesAWeek = newDays.ifEmpty { null },
            )
            val networkRequest = BeautyDataProvider.addCartNetworkCleaningService(request)
            checkResultSusp(
                networkRequest,
                {
                    // On success, isFromNotExclusive chooses which navigation signal fires.
                    if(isFromNotExclusive){
                        _goToNextScreen.value = true
                    } else{
                        _goTAppointmentScreen.value = true
                    }
                },
                { handleCleaningServiceCartError(isFromNotExclusive, this@VenueDetailViewModel, it) }
            )
        }

    }


    fun getCartItems(isFromCategory:Long,deliveryOptionId: Long,servicesToAdd: Array<Services> = arrayOf(), showLoader: Boolean? = null) {
        // A non-null server copy means the cart is loaded and not yet pushed, so nothing is
        // fetched.
        if (_cartNetworkItem.value != null) {
            return
        }
        // The cart, then the venue's services (GetCartItems.kt); the flag opens the cart after.
        val services: Array<Services>? = servicesToAdd
        // The argument is typed as nullable, so this call cannot match this function's non-null
        // parameter and goes to another getCartItems overload instead of calling itself.
        getCartItems(isFromCategory, deliveryOptionId, services, showLoader)
    }

    /**
     * Does nothing for an empty array. Otherwise it adds the services to the cart on the main
     * dispatcher and pushes them, with isFromCategory passed on as the request's addAll value.
     */
    internal fun getService(isFromCategory: Long, deliveryOptionId: Long, servicesToAdd: Array<Services>, showLoader: Boolean?) {
        launch {
            if (servicesToAdd.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    addBookAgainServiceToCart(servicesToAdd, isFromCategory)
                }
            }
        }
    }

    fun getServiceParentData(): List<ServicesWithHeader> {
        return _servicesWithHeader.value ?: arrayListOf()
    }

    /**
     * isCheckedIn becomes true only through the third callback given to checkResultSusp. While it
     * stays null, each call sends another check-in.
     */
    fun saloonCheckIn() {
        if(isCheckedIn == null){
            launch {
                val saloonCheckIn =
                    BeautyDataProvider.saloonCheckin(
                        SaloonCheckin(
                            _locationId
                        )
                    )
                checkResultSusp(
                    saloonCheckIn,
                    {
                    }, {

                    },{
                        isCheckedIn = true
                    }
                )
            }
        }
    }

    /**
     * On success, replaces _saloonDetail with the mapped locations. On failure the previous value
     * stays.
     */
    fun getSaloonDetails(
        selectedLatitude: Double?,
        selectedLongitude: Double?,
        saloon: List<Int>,
    ) {
        val request = SaloonDetailsDetailsRequest(
            selectedLatitude,
            selectedLongitude,
            saloon
        )
        launch {
            val saloonDetails =
                BeautyDataProvider.getSaloonDetails(request)
            checkResultSusp(
                saloonDetails,
                {
                    _saloonDetail.value = it.items.map { location -> location.toBeautyAvailableLocations() }
                }, {
                }
            )
        }
    }

    /**
     * Renamed on the JVM so it does not clash with the getter generated for the totalCount
     * property.
     */
    @JvmName("getTotalCountOf")
    fun getTotalCount(): LiveData<Int?> {
        return totalCount
    }

    fun getUserComments(): LiveData<List<BeautyCommentInfo>?> {
        return userComments
    }

    fun getVenueEmployees(): LiveData<List<BeautyStaff>?> {
        return venueEmployees
    }

    /**
     * The saloon's channel is stored as _channelId, or -1 for null. addBookAgainServiceToCart uses
     * it to pick the cleaning or beauty push.
     */
    fun setSelectedSalon(selectedSaloon: BeautyAvailableLocations?) {
        this.selectedSaloon = selectedSaloon
        _channelId = selectedSaloon?.channel ?: -1L
    }


    /**
     * Raising or lowering it re-runs menuFiltered through searchFilteredList.
     */
    fun notifyRefresh(boolean :Boolean){
        _forceRefreshList.value = boolean
    }

    fun setSelectedCategory(selectedCategory: String?) {
        this.selectedCategory = selectedCategory
    }

    fun getSelectedServiceCategory(): LiveData<ServiceCategories?> {
        return selectedServiceCategory
    }

    fun setSelectedServiceCategory(categories: ServiceCategories?) {
        _selectedServiceCategory.value = categories
    }

    /**
     * Selects the category whose id matches selectedCategory, if there is one. The pending id is
     * cleared either way.
     */
    fun setSelectedServiceCategory() {
        _serviceCategoriesFiltered.value?.firstOrNull {
            it.categoryId == selectedCategory
        }?.let {
            setSelectedServiceCategory(it)
        }
        setSelectedCategory(null)
    }

    fun getSelectedServiceCategoryId(): LiveData<String?> {
        return selectedServiceCategoryId
    }

    /**
     * Queries of two characters or fewer become an empty string, meaning no filtering. Example:
     * "ab" becomes "" and "abc" stays "abc". On Arabic devices the length check uses the Arabic
     * part of LocalizedString, and a missing part counts as 0.
     */
    fun setSearchQuery(input: String) {
        val inputLanguageQuery =
            if(deviceSelectedLanguage == PreferredLocaleEnum.ar.name){
                val localizedString = LocalizedString(input)
                if(localizedString.ar?.length?:0 > 2){
                    localizedString.toString()
                } else {
                    ""
                }
            } else {
                input.takeIf { it.length > 2} ?: ""
            }
        // Posted, so it arrives after the synchronous category reset below. menuFiltered therefore
        // narrows the categories starting from the full list.
        _selectedMenuFilter.postValue(inputLanguageQuery)
        // Without a full category list, the search text still changes but the categories are left
        // as they are.
        val allCategories =
            _serviceCategories.value ?: return
        _serviceCategoriesFiltered.value = allCategories
    }


    /**
     * Runs only the first time, while the comments are null. It resets paging and sets an empty
     * list before the first load, so later calls skip.
     */
    fun startLoadRatings() {
        if (_userComments.value == null) {
            isReachedEndOfList = false
            currentPage = 0
            _userComments.value = listOf()
            loadRatings()
        }
    }

    /**
     * Each successful page replaces _userComments with that page's list. Errors leave it
     * unchanged.
     */
    fun loadRatings() {
        // Execute call only if the last page didn't fetch all the records which means we are not at the end of the list
        if (isReachedEndOfList) {
            return
        }
        launch {
            val ratingResponse = BeautyDataProvider.getRatings(_locationId, currentPage)
            checkResultSusp(ratingResponse,
                {
                    _userComments.value = it
                }, {
                }
            )
        }
    }

    fun loadEmployees(isPCRChannel: Boolean) {
        // Fetches only while the value is null. For a PCR channel the result is dropped, so the
        // value stays null and the next call fetches again.
        if (_venueEmployees.value == null) {
            launch {
                val result = BeautyDataProvider.getStaffs(_locationId)
                checkResultSusp(
                    result,
                    {
                        if (!isPCRChannel) {
                            _venueEmployees.value = it
                        }
                    }, {}
                )
            }
        }
    }


    fun setSelectedHeader(categoryId: String) {
        if(_selectedServiceCategoryId.value != categoryId){
            _selectedServiceCategoryId.value = categoryId
        }
    }

    fun setHighlightedSubCategory(categoryId: String?) {
        // If a highlight was already set, this raises the refresh flag and assigns the search text
        // to itself so the menu recomputes. The first highlight only stores the id.
        if(highlightedSubCategory != null){
            notifyRefresh(true)
            _selectedMenuFilter.value = _selectedMenuFilter.value
        }
        highlightedSubCategory = categoryId
    }

    fun getHighlightedService(): String? {
        return highlightedSubCategory
    }

    fun isHighlightedServiceSelected(): Boolean {
        // The text "null" counts as no highlight, just like a null value.
        return highlightedSubCategory != "null" && highlightedSubCategory != null
    }

    /**
     * Sends one venue-viewed event to two analytics providers, with the venue name and id
     * attached.
     */
    fun sendVenueViewedEvent(venueName: String, venueId: Int) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_VENUE_VIEWED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_VENUE_VIEWED.eventName,
                arrayOf(AnalyticsProviderType.SEGMENT, AnalyticsProviderType.CLEVERTAP)
            ).with("venue_name", venueName).with("venue_id", venueId)
        )
    }

    /**
     * Loads the local booking record for _locationId. With no record, it stores a new entity. With
     * a record, it sets the saved staff to null. A record for a different location sets the field
     * to a new entity but still takes the clearing branch.
     */
    fun updateSelectedStaff() {
        launch {
            val beautyLocalData =
                App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(_locationId)
            this@VenueDetailViewModel.beautyLocalData = if (beautyLocalData != null
                && beautyLocalData.locationId == _locationId
            )
                beautyLocalData
            else BeautyBookingEntity(_locationId)
            if (beautyLocalData == null) {
                App.buyNGoDatabase.beautyBookingDao().add(this@VenueDetailViewModel.beautyLocalData)
            } else {
                App.buyNGoDatabase.beautyBookingDao().saveSelectedstaff(_locationId,null)
            }
        }
    }

    /**
     * With no local record, it stores a new entity holding the flag. Otherwise the update goes
     * through BeautyDataProvider.updateSwanExclusive. In both cases the flag is published on the
     * main dispatcher.
     */
    fun setSwanExclusive(swanExclusive: Boolean) {
        launch {
            val beautyLocalData =
                App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(_locationId)
            this@VenueDetailViewModel.beautyLocalData = if (beautyLocalData != null
                && beautyLocalData.locationId == _locationId
            )
                beautyLocalData
            else BeautyBookingEntity(_locationId, swanExclusive = swanExclusive)

            if(beautyLocalData == null) {
                App.buyNGoDatabase.beautyBookingDao().add(this@VenueDetailViewModel.beautyLocalData)
            } else {

                BeautyDataProvider.updateSwanExclusive(
                    locationId = _locationId,
                    swanExclusive = swanExclusive
                )
            }

            withContext(Dispatchers.Main) {
                _swanExclusiveFromLocalDb.value = swanExclusive
            }
        }
    }

     /**
      * Adds services to the local cart with quantity 1. A custom service uses the option named by
      * customPricingId, or its first option when that id is null, and is skipped when that option
      * is already in the cart. A fixed service is skipped when an entry with its id exists. The
      * cart is then published and pushed, with channelId passed as the push's isFromService.
      */
     internal fun addBookAgainServiceToCart(services: Array<Services>,channelId: Long) {
         val mutableList =
             _cartItemQuantityList.value ?: arrayListOf()
           services.filterNotNull().forEach  { list ->
                   if (list.pricingType == "custom") {
                       var customPricing: CustomPricing? = null
                       if (list.customPricingId == null) {
                           customPricing = list.customPricing?.firstOrNull()
                       } else {
                           customPricing = list.customPricing?.firstOrNull {
                               it._id == list.customPricingId
                           }
                       }
                       customPricing?.let {
                           if (isNewCustomPricing(it)) {
                               val servicesWithQuantity =
                                   ServicesWithQuantity(
                                       quantity = 1, service = ServicesFromCart(
                                           serviceId = list.id,
                                           id = list.id,
                                           price = list.price,
                                           duration = list.duration,
                                           quantity = 1,
                                           imageUrl = list.genderWiseImageUrls,
                                           allStaff = list.allStaff,
                                           name = list.name,
                                           nameLocalized = list.nameLocalized,
                                           pricingType = list.pricingType,
                                           active = list.active,
                                           averageRating = list.averageRating,
                                           staff = list.staff.orEmpty(),
                                           exclusivePrice = list.exclusivePrice,promoLables = list.promoLables,exclusivePromoLables = list.exclusivePromoLables,
                                           customPricing = customPricing
                                       )
                                   )
                               mutableList.add(servicesWithQuantity)
                           }
                       }
                   } else {
                       val cartInfo = ServicesFromCart(
                           serviceId = list.id,
                           id = list.id,
                           price = list.price,
                           duration = list.duration,
                           quantity = 1,
                           imageUrl = list.genderWiseImageUrls,
                           allStaff = list.allStaff,
                           name = list.name,
                           nameLocalized = list.nameLocalized,
                           pricingType = list.pricingType,
                           active = list.active,
                           exclusivePrice = list.exclusivePrice,
                           promoLables = list.promoLables,
                           exclusivePromoLables = list.exclusivePromoLables,
                           staff = list.staff.orEmpty(),
                           customPricing = null
                       )
                       if (mutableList.firstOrNull { selectedList -> selectedList.service?.id == cartInfo.id } == null) {
                           val servicesWithQuantity =
                               ServicesWithQuantity(
                                   quantity = 1, service = cartInfo
                               )
                           mutableList.add(servicesWithQuantity)
                       }
                   }
            }
            _cartItemQuantityList.value = mutableList
        // _channelId comes from setSelectedSalon and decides which push runs.
        if(_channelId == ChannelInfo.CLEANING_SERVICE){
            onCleaningServiceCartClicked(channelId)
        } else onBeautyCartClicked(channelId)
    }


    /**
     * Resets the menu, categories, staff, comments and check-in state, so the next load starts
     * fresh. The local cart and the server copy are left as they are.
     */
    fun disposeDependencies() {
        _servicesWithHeader.value = null
        _serviceCategories.value = ArrayList()
        _serviceCategoriesFiltered.value = emptyList()
        menuFiltered.value = null
        setSelectedServiceCategory(null)
        _venueEmployees.value = null
        _userComments.value = null
        isCheckedIn = null
    }

}
