/*
 * Drives the review-and-confirm step of a beauty booking for one location, from the location,
 * chain id and cart items it is built with. A per-location checkout record (beautyLocalData) is
 * loaded from the local beauty booking table in init and reloaded by initialiseLocalDB and
 * setSwanExclusive. Payment method, coupon, wallet choice and name are written both to that
 * in-memory record and to the database. Choosing a payment type re-validates any saved coupon and
 * recomputes whether booking is enabled. Totals come from loadPreBookingSummary, which sends the
 * current coupon and exclusivity. book() may push prompted user details, then bookService sends
 * the order and clears the local record on success.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyBookingEntity
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyPaymentMethods
import com.cymevo.retail.home.beauty.model.toBeautyPaymentMethods
import com.cymevo.retail.home.beauty.model.BeautyPaymentType
import com.cymevo.retail.home.beauty.model.BeautyPublicPromos
import com.cymevo.retail.home.beauty.model.BeautyPublicPromosResponse
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.home.beauty.model.SaloonType
import com.cymevo.retail.home.beauty.model.ScheduleOptions
import com.cymevo.retail.home.beauty.model.SelectedServiceOptions
import com.cymevo.retail.home.beauty.model.request.BeautyOnlineOrderRequest
import com.cymevo.retail.home.beauty.model.request.PreBookingSummaryRequest
import com.cymevo.retail.home.beauty.model.request.TimeSlot
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.LatLng
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.User
import com.cymevo.retail.model.addressToDisplay
import com.cymevo.retail.model.isValid
import com.cymevo.retail.model.response.BrandError
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.model.response.Error
import com.cymevo.retail.model.response.ErrorResponse
import com.cymevo.retail.model.response.PlaceOrderResponse
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.CustomPreferences
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The first cart item alone supplies the date and time slot for every request built here; saloon
 * supplies the id, polygonId, payment methods, schedule options and channel.
 */
class ReviewAndConfirmViewModel(
    val saloon: BeautyAvailableLocations,
    val chainId: Int,
    val cartItems: List<BeautyCartViewDto>,
) : BaseViewModel2() {

    /**
     * Filled by getAvailablePaymentMethods; init reads its current value to preselect a default
     * payment type when the list is already there.
     */
    private val _availablePaymentMethods = MutableLiveData<List<BeautyPaymentType>>()
    val availablePaymentMethods: LiveData<List<BeautyPaymentType>> get() = _availablePaymentMethods

    /**
     * Set by loadPreBookingSummary. setPromoCode does nothing while it is null, and setUseWallet
     * computes its points from walletCreditsToRedeem here.
     */
    internal val _preBookingSummary = MutableLiveData<PreBookingSummary>()
    val preBookingSummary: LiveData<PreBookingSummary> get() = _preBookingSummary

    private val _preBookingResponse = SingleLiveEvent<Pair<Int, String>>()
    val preBookingResponse: LiveData<Pair<Int, String>> get() = _preBookingResponse

    internal val _applicablePromos = MutableLiveData<List<BeautyPublicPromos>>()
    val applicablePromos: LiveData<List<BeautyPublicPromos>> get() = _applicablePromos

    /**
     * Starts as NoPromoCode; only the PromoCode case makes getPromoCodeAsString return a code, so
     * no coupon is sent until setPromoCode accepts one.
     */
    internal val _promoCode = MutableLiveData<BeautyPromoCodeViewState>(BeautyPromoCodeViewState.NoPromoCode)
    val promoCode: LiveData<BeautyPromoCodeViewState> get() = _promoCode

    /**
     * One-shot promo outcomes; populateErrorData and populateErrorDataSuccess post Error values
     * here from background threads.
     */
    internal val _promoCodeState = SingleLiveEvent<PromoCodeState>()
    val promoCodeState: LiveData<PromoCodeState> = _promoCodeState

    private val _paymentType = MutableLiveData<BeautyPaymentType>()
    val paymentType: LiveData<BeautyPaymentType> get() = _paymentType

    /**
     * Lazy, but the two initialisers below read it during construction, so it is resolved as soon
     * as the view model is built.
     */
    private val sharedPrefs: CustomPreferences by lazy { App.prefs }
    /**
     * Read once at construction and never refreshed; a blank value here keeps the name prompt
     * shown for the life of the view model.
     */
    private var firstName = sharedPrefs.getUserInfo()?.firstName ?: ""

    /**
     * In-memory copy of this location's checkout row. lateinit and assigned inside a coroutine, so
     * getUseWallet, useWallet, clearPromoCode, setPaymentMethod, setUseCouponCode, setUseWallet
     * and setDefaultPaymentType throw UninitializedPropertyAccessException if called before init's
     * load has run.
     */
    private lateinit var beautyLocalData: BeautyBookingEntity

    /**
     * Starts from the stored user and is replaced by each userInfo emission while
     * userEmailLiveData is observed; isBookingEnabled and book read it.
     */
    private var userEmail = sharedPrefs.getUserInfo()?.email ?: ""
    private val _promptEmail = MutableLiveData<Boolean>()
    val promptEmailName: LiveData<Boolean> get() = _promptEmail
    val loadingProgressBar = SingleLiveEvent<Boolean>()
    /**
     * Written by setUseWallet; not exposed to observers.
     */
    private val useWalletEvent = SingleLiveEvent<Boolean>()

    /**
     * The wallet choice as getUseWallet reads it; assigning it goes through setUseWallet.
     */
    var useWallet: Boolean
        /**
         * The JvmName renames stop these accessors from taking the JVM names getUseWallet and
         * setUseWallet, which the methods of the same names already use.
         */
        @JvmName("useWalletChoice") get() = getUseWallet()
        @JvmName("useWalletChoice") set(value) = setUseWallet(value)
    /**
     * Updated by setUseCouponCode and setUseWallet; bookService builds its own request from
     * beautyLocalData and the selected payment type.
     */
    val orderRequest = BeautyOnlineOrderRequest()
    private val _selectedPromoCode = MutableLiveData<BeautyPublicPromos?>(null)
    val selectedPromoCode: LiveData<BeautyPublicPromos?> get() = _selectedPromoCode

    /**
     * setPromoCode posts PROMO_CODE with an empty text when a coupon fails the local check.
     */
    private val _warningMessage = SingleLiveEvent<Pair<OnlineShoppingCheckoutViewModel.WarningType, String>>()
    val warningMessage: LiveData<Pair<OnlineShoppingCheckoutViewModel.WarningType, String>> get() = _warningMessage
    /**
     * Set synchronously by selectPaymentType and setPaymentMethod; getSelectedPaymentType throws
     * while it is unset, and isBookingEnabled treats the SELECT_PAYMENT_METHOD placeholder as no
     * choice.
     */
    private val _selectedPaymentType = MutableLiveData<BeautyPaymentType>()
    val selectedPaymentType: LiveData<BeautyPaymentType> get() = _selectedPaymentType
    /**
     * Only changes when the chosen card carries a recurrenceId; otherwise the previous id stays.
     */
    private val _recurranceId = MutableLiveData<String>()
    val recurranceId: LiveData<String> get() = _recurranceId

    /**
     * Recomputed by isBookingEnabled after every payment selection.
     */
    private val _enablePayNowButton = MutableLiveData<Boolean>()
    val enablePayNowButton: LiveData<Boolean> get() = _enablePayNowButton

    /**
     * True when bookService starts and false again on both success and failure.
     */
    internal val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    /**
     * Sent as bookingComments in the booking request; null when the user wrote nothing.
     */
    private val _selectedComments = MutableLiveData<String?>(null)
    val selectedComments: LiveData<String?> get() = _selectedComments

    internal val _addNewCard = SingleLiveEvent<PlaceOrderResponse>()
    val addNewCard: LiveData<PlaceOrderResponse> get() = _addNewCard

    /**
     * Stays null until a booking succeeds, then carries the booking returned by the server.
     */
    internal val _serviceBooked = MutableLiveData<BeautyBooking?>(null)
    val serviceBooked: LiveData<BeautyBooking?> get() = _serviceBooked

    /**
     * Carries the error message of a failed booking.
     */
    internal val _showError = SingleLiveEvent<String>()
    val showError: SingleLiveEvent<String> = _showError
    /**
     * Whether this location allows exclusive booking at all; while false, getSwanExclusive forces
     * the effective flag to false whatever is stored.
     */
    private var swanExclusiveForSaloon = false
    /**
     * Null means not yet decided. bookService sends null as false, createCurrentParams sends it
     * unchanged, and setDefaultPaymentType treats only true as enabled.
     */
    var swanExclusiveEnabled: Boolean? = null
    internal val _swanExclusiveFromLocalDb = MutableLiveData<Boolean?>()
    val swanExclusiveFromLocalDb: LiveData<Boolean?> get() = _swanExclusiveFromLocalDb
    /**
     * HOME by default; setSelectedChannel changes it, and isBookingEnabled requires a valid
     * address for HOME bookings.
     */
    var salonType: SaloonType = SaloonType.HOME
    /**
     * Rebuilt by getAvailablePaymentMethodsForSwanExclusive to hold only the online and new-card
     * entries.
     */
    var availableSwanExclusivePaymentTypes: MutableList<BeautyPaymentType> = mutableListOf()
    private val userInfo: LiveData<User?> = sharedPrefs.userInfoLiveData
    /**
     * Initially true; init sets it to true only when the stored user has no email.
     */
    private var showEmail = true
    /**
     * A blank stored first name, such as "  ", gives PromptUserDetails("", true); a stored name
     * gives that name with show false.
     */
    private val _promptUserName = MutableLiveData(PromptUserDetails(if (firstName.isNotBlank()) firstName else "", firstName.isBlank()))
    val promptUserName: LiveData<PromptUserDetails> get() = _promptUserName

    /**
     * MediatorLiveData runs its source only while observed; each user change refreshes userEmail
     * and publishes the email with the current showEmail flag.
     */
    val userEmailLiveData: LiveData<PromptUserEmail> = MediatorLiveData<PromptUserEmail>().apply {
        addSource(userInfo) {
            userEmail = it?.email ?: ""
            fetchUserEmail()
            this.value = PromptUserEmail(it?.email ?: "", showEmail)
        }
    }

    /**
     * Resolves the booking address from three database streams; isBookingEnabled checks that the
     * resolved place is valid.
     */
    val addressLiveData = MediatorLiveData<Place?>()

    init {
        // Loads or creates this location's record off the main thread; until this runs,
        // beautyLocalData is unset. A created record is kept in memory only and is not inserted
        // here.
        launch {
            var checkoutData = App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(saloon.id)
            // A missing row, or one for another location, is replaced by a fresh record for
            // saloon.id.
            if (checkoutData == null || checkoutData!!.locationId != saloon.id) {
                checkoutData = BeautyBookingEntity(saloon.id)
            }
            beautyLocalData = checkoutData!!
            // Only acts if payment methods were already posted; the switch to Main is needed
            // because selecting a type sets LiveData values with setValue, which must run on the
            // main thread.
            availablePaymentMethods.value?.run {
                withContext(Dispatchers.Main) { setDefaultPaymentType(this@run) }
            }
            // With no first name in preferences, the prompt is prefilled from the name saved
            // locally for this location, and stays shown.
            if (firstName.isEmpty()) {
                val userName = beautyLocalData.userFirstName ?: ""
                _promptUserName.postValue(PromptUserDetails(userName, firstName.isBlank()))
            }
            // checking email
            val userEmail = sharedPrefs.getUserInfo()?.email
            // The email field is offered only when preferences hold no email for the user.
            showEmail = userEmail.isNullOrEmpty()
            getUseWallet()
        }
        // These locals are shared by the three sources below; each emission updates its own value
        // and recomputes the place from all three.
        var placeName: String? = null
        var placeByName: Place? = null
        var selectedPlace: Place? = null

        // Reads checkout row 1 of the online checkout table; only the delivery address name is
        // kept.
        addressLiveData.addSource(App.buyNGoDatabase.onlineCheckoutDao().getObservableCheckoutInfo(1)) { checkoutData ->
            placeName = checkoutData?.deliveryAddressComponents?.name
            addressLiveData.value = getPlace(placeName, placeByName, selectedPlace)
        }

        addressLiveData.addSource(App.buyNGoDatabase.placeDao().getObservablePlace(true)) {
            selectedPlace = it
            addressLiveData.value = getPlace(placeName, placeByName, selectedPlace)
        }

        addressLiveData.addSource(App.buyNGoDatabase.placeDao().getObservablePlaceByName(placeName ?: "")) {
            placeByName = it
            addressLiveData.value = getPlace(placeName, placeByName, selectedPlace)
        }
    }

    /**
     * Without a delivery address name the selected place wins; with a name, the place found by
     * that name wins and the selected place is the fallback. Example: name "Home", no place by
     * that name, selected place P gives P.
     */
    private fun getPlace(placeName: String?, placeByName: Place?, selectedPlace: Place?): Place? {
        return if (placeName == null) {
            selectedPlace
        } else {
            placeByName ?: selectedPlace
        }
    }

    /**
     * Posts the server's response for adding a card online; errors are ignored.
     */
    private fun addNewCard() {
        launch {
            checkResultSusp(
                result = DataProvider.addCardOnline(),
                onSuccess = { _addNewCard.postValue(it) },
                onError = { }
            )
        }
    }

    /**
     * Builds and sends the booking. getSelectedPaymentType throws inside this coroutine if nothing
     * is selected.
     */
    private fun bookService() {
        launch {
            _loading.postValue(true)
            var paymentType = getSelectedPaymentType()
            val customerCardId: String?
            if (paymentType.type == BeautyPaymentMethods.NEW_CARD && paymentType.card == null) {
                paymentType = BeautyPaymentType(BeautyPaymentMethods.online_payments)
                customerCardId = null
            } else {
                customerCardId = paymentType.card?.recurrenceId
            }
            // Wallet points come from the local record and are truncated with toInt, so 1250.0
            // becomes 1250; an empty cart sends a time slot with null date and slot.
            val orderRequest = BeautyOnlineOrderRequest(
                paymentMethod = paymentType.type.method,
                recurrenceId = customerCardId,
                couponCode = getPromoCodeAsString(),
                walletPointsToRedeem = beautyLocalData.walletPointsToRedeem?.toInt() ?: 0,
                locationId = saloon.id,
                chainId = chainId,
                timeSlot = TimeSlot(cartItems.firstOrNull()?.date, cartItems.firstOrNull()?.slot),
                redeemWallet = beautyLocalData.useWallet ?: false,
                swanExclusive = swanExclusiveEnabled ?: false,
                bookingComments = _selectedComments.value,
                polygonId = saloon.polygonId
            )
            // Without a selected place the request has no coordinates, address components or
            // display address.
            val place = DataProvider.getSelectedPlace()
            place?.let {
                orderRequest.location = LatLng(it.lat, it.lon)
                // Address components are added only when the place has a resolved address; the
                // apartment number comes from the user's own input.
                it.address?.let { address ->
                    orderRequest.bookingAddressComponents = DeliveryAddressComponents(
                        name = address.name,
                        apartmentNumber = it.userInput,
                        country = address.countryCode ?: address.countryName,
                        street = address.street,
                        streetNumber = address.streetNumber,
                        building = address.building.run {
                            // A blank building is sent as null rather than as an empty or
                            // spaces-only string.
                            if (this.isNullOrBlank()) null else this
                        },
                        sublocality = address.subLocality,
                        locality = address.locality,
                        addressTypes = address.addressTypes,
                        locationType = address.location_type
                    )
                }
                orderRequest.bookingAddress = it.addressToDisplay().shortFormat
            }
            // On success the local checkout row is cleared before the booking is published.
            checkResultSusp(
                result = BeautyDataProvider.bookService(orderRequest),
                onSuccess = {
                    _loading.postValue(false)
                    clearTable()
                    _serviceBooked.postValue(it)
                },
                onError = {
                    _loading.postValue(false)
                    _showError.postValue(it.message)
                }
            )
        }
    }

    /**
     * Deletes this location's stored row asynchronously; the in-memory beautyLocalData keeps its
     * values.
     */
    internal fun clearTable() {
        launch {
            App.buyNGoDatabase.beautyBookingDao().clearTable(saloon.id)
        }
    }

    /**
     * Parameters for the summary request; the coupon is present only after validation, and
     * swanExclusive may be null.
     */
    private fun createCurrentParams(): PreBookingSummaryRequest {
        return PreBookingSummaryRequest(
            locationId = saloon.id,
            chainId = chainId,
            swanExclusive = swanExclusiveEnabled,
            timeSlot = createtimeSlotParams(),
            couponCode = getPromoCodeAsString(),
            date = cartItems.firstOrNull()?.date,
            polygonId = saloon.polygonId
        )
    }

    private fun createtimeSlotParams(): TimeSlot {
        return TimeSlot(cartItems.firstOrNull()?.date, cartItems.firstOrNull()?.slot)
    }

    /**
     * The code comes from the validated promo's conditions, not from what the user typed; null
     * while no promo is applied.
     */
    private fun getPromoCodeAsString(): String? {
        val promoCode = _promoCode.value as? BeautyPromoCodeViewState.PromoCode
        return promoCode?.promoInfo?.promo?.conditions?.code
    }

    /**
     * Parses the error details twice with Gson, once as a promo to get its minimum booking value
     * and once as a brand error to get brand names. Any parse failure falls back to zero or an
     * empty list, and a null details string gives zero.
     */
    internal fun populateErrorData(it: ErrorResponse) {
        val minBookingValue = try {
            Gson().fromJson(it.error?.details, BeautyPublicPromos::class.java)
                ?.conditions
                ?.minimumBookingValue.run {
                    if (this != null) {
                        // Going through the value's text keeps its printed decimal digits, so 49.9
                        // becomes exactly 49.9.
                        BigDecimal(this.toString())
                    } else BigDecimal.ZERO
                }
        } catch (e: Throwable) {
            BigDecimal.ZERO
        }
        val brands = try {
            Gson().fromJson(it.error?.details, BrandError::class.java)
                ?.brandDetails?.map { it.name } ?: listOf()
        } catch (e: Throwable) {
            listOf<String>()
        }
        // The error code is the nested error message, else the top-level message, else an empty
        // string.
        _promoCodeState.postValue(
            PromoCodeState.Error(
                errorCode = it.error?.message ?: it.message ?: "",
                difference = minBookingValue,
                brands = brands
            )
        )
    }

    /**
     * Same parsing as populateErrorData, but for an Error delivered inside a response plus a
     * separate message; the nested message is preferred.
     */
    internal fun populateErrorDataSuccess(message: String?, errorResponse: Error?) {
        val minBookingValue = try {
            Gson().fromJson(errorResponse?.details, BeautyPublicPromos::class.java)
                ?.conditions
                ?.minimumBookingValue.run {
                    if (this != null) {
                        BigDecimal(this.toString())
                    } else BigDecimal.ZERO
                }
        } catch (e: Throwable) {
            BigDecimal.ZERO
        }
        val brands = try {
            Gson().fromJson(errorResponse?.details, BrandError::class.java)
                ?.brandDetails?.map { it.name } ?: listOf()
        } catch (e: Throwable) {
            listOf()
        }
        _promoCodeState.postValue(
            PromoCodeState.Error(
                errorCode = errorResponse?.message ?: message ?: "",
                difference = minBookingValue,
                brands = brands
            )
        )
    }

    /**
     * Does nothing until a local record has been loaded.
     */
    private fun saveUserNameLocally(userName: String) {
        if (!::beautyLocalData.isInitialized) return
        // an empty stored name is always overwritten; a missing or unchanged one is kept
        if (beautyLocalData.userFirstName != "" && (beautyLocalData.userFirstName == null || beautyLocalData.userFirstName == userName)) return
        // A different non-empty stored name is replaced, so "A" becomes "B"; memory is updated
        // before the database write finishes.
        beautyLocalData.userFirstName = userName
        launch {
            App.buyNGoDatabase.beautyBookingDao().saveUserName(
                saloon.id, userName
            )
        }
    }

    /**
     * Checks the server's promo against the selected payment method and the total before wallet
     * credits; does nothing without a summary. The promo state is set before loadPreBookingSummary
     * so the reload sends, or omits, the coupon accordingly.
     */
    internal suspend fun setPromoCode(response: BeautyPublicPromosResponse, userInput: String) {
        val summary = preBookingSummary.value ?: return
        when (val promoCodeResultState =
            response.validatePromoCode(
                selectedPaymentType.value?.type,
                BigDecimal(summary.grandTotalWithoutWallet.toString())
            )) {
            is BeautyPromoCodeDescription.InvalidPromoCode -> {
                // setValue must run on the main thread, so the state change is switched there.
                withContext(Dispatchers.Main) {
                    _promoCode.value = BeautyPromoCodeViewState.NoPromoCode
                }
                _warningMessage.postValue(OnlineShoppingCheckoutViewModel.WarningType.PROMO_CODE to "")
                loadPreBookingSummary()
            }
            is BeautyPromoCodeDescription.ValidPromoCode -> {
                withContext(Dispatchers.Main) {
                    _promoCode.value = BeautyPromoCodeViewState.PromoCode(promoCodeResultState)
                }
                // The database and in-memory coupon writes are moved to the IO dispatcher.
                withContext(Dispatchers.IO) {
                    setUseCouponCode(userInput)
                }
                loadPreBookingSummary()
                // Keeps the code the user typed, not the code from the promo conditions.
                sharedPrefs.setAppliedCoupon(userInput)
            }
        }
    }

    /**
     * Fire-and-forget; the outcome is not checked, and bookService does not wait for it.
     */
    private fun updateUserInfo(
        userId: String,
        name: String,
        email: String
    ) {
        launch {
            DataProvider.updateUserInfo(userId, name, email)
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun beautyComments(comment: String?) {
        _selectedComments.value = comment
    }

    /**
     * getSelectedPaymentType runs first so a missing payment choice throws to the caller before
     * any user update or booking starts.
     */
    fun book() {
        getSelectedPaymentType()
        val userInfo = sharedPrefs.getUserInfo()
        if (userInfo != null) {
            // Only a stored user missing an email or first name gets the prompted name and current
            // email sent to the server.
            if (userInfo.email.isNullOrEmpty() || userInfo.firstName.isNullOrEmpty()) {
                if (userEmail.isNotBlank() || (_promptUserName.value != null)) {
                    updateUserInfo(
                        userId = sharedPrefs.getUserInfo()!!.id,
                        name = _promptUserName.value?.firstName ?: "",
                        email = userEmail
                    )
                }
            }
        }
        bookService()
    }

    /**
     * The in-memory coupon is cleared at once, so this needs a loaded record; the view state is
     * reset on Main before the summary reload so the reload omits the code.
     */
    fun clearPromoCode() {
        beautyLocalData.couponCode = null
        launch {
            App.buyNGoDatabase.beautyBookingDao().deletePromoCode(saloon.id)
            withContext(Dispatchers.Main) {
                _promoCode.value = BeautyPromoCodeViewState.NoPromoCode
            }
            loadPreBookingSummary()
        }
    }

    /**
     * Returns an empty string when no user or email is stored.
     */
    fun fetchUserEmail(): String {
        return sharedPrefs.getUserInfo()?.email ?: ""
    }

    /**
     * Matches by method string, so saved cards mapped to online payment are kept alongside the
     * plain online and new-card entries.
     */
    fun getAvailablePaymentMethodsForSwanExclusive(paymentTypes: List<BeautyPaymentType>) {
        availableSwanExclusivePaymentTypes.clear()
        val onlinePaymentMethods = paymentTypes.filter {
            it.type.method == BeautyPaymentMethods.online_payments.method || it.type.method == BeautyPaymentMethods.NEW_CARD.method
        }
        availableSwanExclusivePaymentTypes.addAll(onlinePaymentMethods)
    }

    /**
     * The first row shows the schedule option matching the first cart item's scheduleOptionId, or
     * the first option flagged selected; with no match its value is null.
     */
    fun getCleaningSummary(title: String): List<SelectedServiceOptions> {
        val dtoList = mutableListOf<SelectedServiceOptions>()
        var schedule: ScheduleOptions? = null
        saloon.scheduleOptions?.let { options ->
            for (option in options) {
                if (option._id == cartItems.firstOrNull()?.service?.scheduleOptionId || option.isSelected) {
                    schedule = option
                    break
                }
            }
        }
        dtoList.add(SelectedServiceOptions(
            description = title,
            value = schedule?.localize("title"),
            serviceOptionType = "number"
        ))
        // Then one row per service option of every cart item, with the quantity shown in localized
        // digits.
        cartItems.forEach {
            it.service?.serviceOptions?.forEach {
                dtoList.add(
                    SelectedServiceOptions(
                        description = it.localize("description"),
                        value = it.quantity.toString().localizeArabicNumbers(),
                        serviceOptionType = it.serviceOptionType
                    )
                )
            }
        }
        return dtoList
    }

    fun getDiscountError(): String {
        return RemoteConfigManager.geLanguageString("Checkout_promisedDiscountCouldNotBeAppliedLabelText")
    }

    /**
     * Falls back to an English text when remote config has no value; the caller fills in the %d
     * amount.
     */
    fun getDiscountMessage(): String {
        return RemoteConfigManager.geLanguageString("UseWalletOption_infoLabelText").run {
            if (this.isBlank()) {
                "Net Amount should be more than %d AED to redeem the wallet credits."
            } else this
        }
    }

    /**
     * Throws on an empty cart or when date and slot do not parse as "yyyy-MM-dd HH:mm"; slot
     * "14:30" becomes "2:30 PM" followed by day, short month and year.
     */
    fun getFormattedBookingStartTime(): String {
        val slot = cartItems.first()
        val dateTimeString = "${slot.date} ${slot.slot}"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        val dateTime = LocalDateTime.parse(dateTimeString, formatter)
        val text = dateTime.format(DateTimeFormatter.ofPattern("h:mm a, dd MMM yyyy"))
        return text?.localizeArabicNumbers() ?: ""
    }

    fun getPromoCodeError(): String {
        return RemoteConfigManager.geLanguageString("Checkout_promisedPromoCodeNotAppliedLabelText")
    }

    fun getWalletInfoMessage(): String {
        return RemoteConfigManager.geLanguageString("SwanWallet_pleaseNotDescriptionText")
    }

    /**
     * Publishes the stored flag, then derives the effective one: a non-eligible location gives
     * false; an eligible one gives the stored value, or true when nothing is stored.
     */
    fun getSwanExclusive() {
        var exclusiveValue: Boolean? = null
        var exclusive: Boolean? = null
        launch {
            exclusiveValue = App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(saloon.id)?.swanExclusive
            withContext(Dispatchers.Main) {
                _swanExclusiveFromLocalDb.value = exclusiveValue
            }
            exclusive = if (!swanExclusiveForSaloon) false else exclusiveValue ?: swanExclusiveForSaloon
            setSwanExclusiveEnabled(exclusive)
        }
    }

    /**
     * Replaces the in-memory record with a fresh load before saving the name, so the name check
     * runs against the stored values.
     */
    fun initialiseLocalDB(userName: String) {
        launch {
            var checkoutData = App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(saloon.id)
            if (checkoutData == null || checkoutData!!.locationId != saloon.id) {
                checkoutData = BeautyBookingEntity(saloon.id)
            }
            beautyLocalData = checkoutData!!
            saveUserNameLocally(userName)
        }
    }

    /**
     * Booking is allowed only with a first name, an email, a real payment choice, and, for HOME
     * bookings or the cleaning channel, a valid address. Example: name and email set but the
     * placeholder selected gives false. Uses setValue, so main thread only.
     */
    fun isBookingEnabled() {
        Log.d("userEmail", userEmail)
        val firstName = _promptUserName.value?.firstName?.isNotEmpty() ?: false
        val userEmail = userEmail.isNotEmpty()
        val userSelectedPaymentMethod =
            _selectedPaymentType.value != BeautyPaymentType(BeautyPaymentMethods.SELECT_PAYMENT_METHOD)
        val userAddress =
            if (salonType == SaloonType.HOME || saloon.channel == ChannelInfo.CLEANING_SERVICE) addressLiveData.value?.isValid() == true else true
        _enablePayNowButton.value =
            firstName && userEmail && userSelectedPaymentMethod && userAddress
    }

    /**
     * Errors are ignored, so the previous summary stays in place.
     */
    fun loadPreBookingSummary() {
        launch {
            checkResultSusp(
                result = BeautyDataProvider.getPreBookingSummary(createCurrentParams(), true),
                onSuccess = { _preBookingSummary.postValue(it) },
                onError = { }
            )
        }
    }

    /**
     * Uses the first cart item's date, or an empty string when it has none; throws on an empty
     * cart.
     */
    fun loadPromoCodes() {
        launch {
            checkResultSusp(
                result = BeautyDataProvider.getAvailablePromos(saloon.id, cartItems.first().date ?: ""),
                onSuccess = { _applicablePromos.postValue(it) },
                onError = { }
            )
        }
    }

    fun selectPaymentType(paymentType: BeautyPaymentType) {
        // Set at once (callers run on the main thread), so the reads that follow, in
        // setSavedPromoCode, isBookingEnabled and book, see this selection.
        _selectedPaymentType.value = paymentType
        // Re-validates the coupon saved for this location against the newly chosen method.
        setSavedPromoCode()
        isBookingEnabled()
    }

    /**
     * The default is the first online-payment entry, else the first new-card entry: [cash,
     * NEW_CARD] gives NEW_CARD. A stored method is matched against every entry and each match is
     * selected, so the last match wins. With no stored method and no default, several entries give
     * the placeholder and a single entry is chosen; an empty list throws at first().
     */
    fun setDefaultPaymentType(paymentTypes: List<BeautyPaymentType>) {
        val isApplicablePaymentType = paymentTypes.any { it.type == BeautyPaymentMethods.online_payments || it.type == BeautyPaymentMethods.NEW_CARD }
        val onlinePayment = paymentTypes.filter { it.type == BeautyPaymentMethods.online_payments || it.type == BeautyPaymentMethods.NEW_CARD }
        val onlinePaymentMethod = paymentTypes.filter { it.type == BeautyPaymentMethods.online_payments }
        val defaultPaymentType = if (onlinePaymentMethod.isEmpty()) onlinePayment.firstOrNull { it.type == BeautyPaymentMethods.NEW_CARD } else onlinePaymentMethod.firstOrNull()
        if (swanExclusiveEnabled == true) {
            // In exclusive mode only a stored online or new-card method is restored; any other
            // stored method is replaced by the default when one exists, else nothing is selected.
            if (beautyLocalData.paymentMethod != null) {
                if (beautyLocalData.paymentMethod == BeautyPaymentMethods.online_payments.method || beautyLocalData.paymentMethod == BeautyPaymentMethods.NEW_CARD.method) {
                    paymentTypes.forEach { paymentType ->
                        if (paymentType.type.method == beautyLocalData.paymentMethod) {
                            selectPaymentType(paymentType)
                        }
                    }
                } else {
                    if (isApplicablePaymentType && defaultPaymentType != null) {
                        selectPaymentType(defaultPaymentType)
                        isBookingEnabled()
                    }
                }
            } else {
                if (isApplicablePaymentType && defaultPaymentType != null) {
                    selectPaymentType(defaultPaymentType)
                    isBookingEnabled()
                } else if (paymentTypes.size > 1) {
                    selectPaymentType(BeautyPaymentType(BeautyPaymentMethods.SELECT_PAYMENT_METHOD))
                    isBookingEnabled()
                } else {
                    selectPaymentType(paymentTypes.first())
                    isBookingEnabled()
                }

            }
        } else {
            if (beautyLocalData.paymentMethod != null) {
                paymentTypes.forEach { paymentType ->
                    if (paymentType.type.method == beautyLocalData.paymentMethod) {
                        selectPaymentType(paymentType)
                    }
                }
            } else {
                if (isApplicablePaymentType && defaultPaymentType != null) {
                    selectPaymentType(defaultPaymentType)
                } else if (paymentTypes.size > 1) {
                    selectPaymentType(BeautyPaymentType(BeautyPaymentMethods.SELECT_PAYMENT_METHOD))
                } else {
                    selectPaymentType(paymentTypes.first())
                }
            }
        }

    }

    /**
     * Saves the method in memory and in the database, updates the selection and button state, then
     * drops an applied promo that does not list this method; new card counts as online payment.
     * The promo change here does not reload the summary.
     */
    fun setPaymentMethod(paymentMethod: BeautyPaymentMethods, card: CreditCard?, isWalletApplied: Boolean) {
        setRecurranceId(card)
        beautyLocalData.paymentMethod = paymentMethod.method
        launch {
            App.buyNGoDatabase.beautyBookingDao().savePaymentMethod(saloon.id, paymentMethod.method)
        }
        _selectedPaymentType.value = BeautyPaymentType(paymentMethod, card)
        isBookingEnabled()
        _paymentType.postValue(BeautyPaymentType(paymentMethod, card))

        val list =
            (_promoCode.value as? BeautyPromoCodeViewState.PromoCode)?.promoInfo?.promo?.conditions?.paymentMethods
        val method =
            if (paymentMethod == BeautyPaymentMethods.NEW_CARD) BeautyPaymentMethods.online_payments.method else paymentMethod.method

        // drop the applied promo code when it does not allow the chosen payment method
        if (list != null && method !in list) {
            _promoCode.value =
                BeautyPromoCodeViewState.NoPromoCode
        }
    }

    /**
     * A null card or a card without recurrenceId leaves the previous id.
     */
    fun setRecurranceId(card: CreditCard?) {
        card?.recurrenceId?.let {
            _recurranceId.value = it
        }
    }

    /**
     * Null leaves the current eligibility unchanged.
     */
    fun setSaloonApplicalbleForSWanExclusive(categoryWithSwanExclusive: Boolean?) {
        categoryWithSwanExclusive?.let { swanExclusiveForSaloon = it }
    }

    /**
     * Does nothing when no coupon is saved for this location.
     */
    fun setSavedPromoCode() {
        launch {
            App.buyNGoDatabase.beautyBookingDao().getSavedCouponCode(saloon.id)?.let { savedCouponCode ->
                validatePromoCode(savedCouponCode)
            }

        }
    }

    /**
     * At-home and PCR channels count as HOME; any other id, including null, counts as SALON.
     */
    fun setSelectedChannel(channelId: Long?) {
        salonType = when (channelId) {
            ChannelInfo.AT_HOME_CHANNEL_ID -> {
                SaloonType.HOME
            }

            ChannelInfo.PCR_CHANNEL_ID -> {
                SaloonType.HOME
            }

            else -> {
                SaloonType.SALON
            }
        }
    }

    /**
     * Reloads the record; with no stored row a new one with the chosen flag is inserted, otherwise
     * the flag is updated through the data provider. Then the flag is published, payment methods
     * are rebuilt on Main, and totals are reloaded.
     */
    fun setSwanExclusive(isChecked: Boolean) {
        launch {
            val checkoutData = App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(saloon.id)
            beautyLocalData = if (checkoutData != null && checkoutData.locationId == saloon.id) {
                checkoutData
            } else {
                BeautyBookingEntity(locationId = saloon.id, swanExclusive = isChecked)
            }
            if (checkoutData == null) {
                App.buyNGoDatabase.beautyBookingDao().add(beautyLocalData)
            } else {
                BeautyDataProvider.updateSwanExclusive(saloon.id, isChecked)
            }

            withContext(Dispatchers.Main) {
                _swanExclusiveFromLocalDb.value = isChecked
            }
            setSwanExclusiveEnabled(isChecked)
            withContext(Dispatchers.Main) {
                getAvailablePaymentMethods()
            }
            loadPreBookingSummary()
        }
    }

    /**
     * The JvmName keeps this method apart from the JVM setter generated for the
     * swanExclusiveEnabled property, which has the same name and parameter type.
     */
    @JvmName("setSwanExclusiveEnabledOf")
    fun setSwanExclusiveEnabled(enabled: Boolean?) {
        swanExclusiveEnabled = enabled
    }

    /**
     * Needs a loaded record; the database write runs asynchronously.
     */
    fun setUseCouponCode(couponCode: String) {
        beautyLocalData.couponCode = couponCode
        orderRequest.couponCode = couponCode
        launch {
            App.buyNGoDatabase.beautyBookingDao().savePromoCode(saloon.id, couponCode)
        }
    }

    /**
     * Points are the wallet credits in hundredths and must be whole: 12.5 gives 1250, while 12.345
     * makes intValueExact throw ArithmeticException. Unchecking keeps zero points in memory and in
     * the order request.
     */
    fun setUseWallet(isChecked: Boolean) {
        useWalletEvent.value = isChecked
        orderRequest.redeemWallet = isChecked
        beautyLocalData.useWallet = isChecked
        val walletPointsToRedeem = preBookingSummary.value?.let {
            BigDecimal(it.walletCreditsToRedeem.toString()).multiply(BigDecimal(100)).intValueExact()
        } ?: 0

        launch {
            App.buyNGoDatabase.beautyBookingDao().saveUseWllet(saloon.id, isChecked)
            App.buyNGoDatabase.beautyBookingDao().saveWalletPointsToRedeem(saloon.id, walletPointsToRedeem.toDouble())
        }

        if (isChecked) {
            orderRequest.walletPointsToRedeem = walletPointsToRedeem
            beautyLocalData.walletPointsToRedeem = walletPointsToRedeem.toDouble()
        } else {
            beautyLocalData.walletPointsToRedeem = 0.0
            orderRequest.walletPointsToRedeem = 0
        }
    }

    /**
     * The prompt's show flag still follows the construction-time first name, so typing a name does
     * not hide it.
     */
    fun setUserName(userName: String) {
        _promptUserName.postValue(PromptUserDetails(userName, firstName.isBlank()))
        initialiseLocalDB(userName)
    }

    /**
     * The payment method sent is the current selection, else the one stored for this location;
     * success goes to validatePromoCodeResponse and failure to populateErrorData.
     */
    fun validatePromoCode(promocode: String) {
        launch {
            var paymntType = _selectedPaymentType.value?.type?.method ?: beautyLocalData.paymentMethod
            if (paymntType == BeautyPaymentMethods.NEW_CARD.name) {
                paymntType = BeautyPaymentMethods.online_payments.method
            }

            // Uses the variant of checkResultSusp whose name says it does not switch to Main, so
            // the callbacks must post rather than set values.
            checkResultSuspWithoutMain(
                result = BeautyDataProvider.validatePromoCode(
                    promoCode = promocode,
                    locationId = saloon.id,
                    swanExclusive = beautyLocalData.swanExclusive ?: false,
                    paymentMethod = (paymntType ?: _selectedPaymentType.value?.type?.method).toString(),
                    timeSlot = TimeSlot(cartItems.first().date, cartItems.first().slot)
                ),
                onSuccess = { validatePromoCodeResponse(it, promocode) },
                onError = { populateErrorData(it.errorResponse) }
            )
        }
    }

    /**
     * The JvmName avoids a clash with the getter generated for the availablePaymentMethods
     * property. Returns the LiveData at once; the list is posted later.
     */
    @JvmName("getAvailablePaymentMethodsOf")
    fun getAvailablePaymentMethods(): LiveData<List<BeautyPaymentType>> {
        launch {
            // OHPS, SUKWAN and the placeholder are never offered here; an unknown method counts as
            // the placeholder.
            val list = saloon.paymentMethods.asSequence()
                .map {
                    // Any method that toBeautyPaymentMethods cannot map becomes the placeholder
                    // and is then filtered out with it.
                    BeautyPaymentType(it.toBeautyPaymentMethods() ?: BeautyPaymentMethods.SELECT_PAYMENT_METHOD)
                }
                .filter { it.type != BeautyPaymentMethods.OHPS && it.type != BeautyPaymentMethods.SUKWAN }
                .filter { it.type != BeautyPaymentMethods.SELECT_PAYMENT_METHOD }
                .toMutableList()

            // When new card is offered, each saved card is appended as an online-payment entry:
            // [online_payments, NEW_CARD] with two cards gives four entries.
            if (list.any { it.type.name == BeautyPaymentMethods.NEW_CARD.name }) {
                val cards = App.prefs.getUserInfo()?.creditCards?.map { BeautyPaymentType(BeautyPaymentMethods.online_payments, it) } ?: mutableListOf()
                list.addAll(cards)
            }
            _availablePaymentMethods.postValue(list)
        }
        return availablePaymentMethods
    }

    /**
     * Throws IllegalStateException when no payment type has been selected.
     */
    fun getSelectedPaymentType(): BeautyPaymentType {
        return selectedPaymentType.value ?: throw IllegalStateException("Payment type is not set")
    }

    /**
     * The stored flag is posted to swanExclusiveFromLocalDb once the query finishes.
     */
    fun getSwanExclusiveFromLocalDb(): Boolean? {
        var localSwanExclusive: Boolean? = null
        launch {
            localSwanExclusive = App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(saloon.id)?.swanExclusive
            _swanExclusiveFromLocalDb.postValue(localSwanExclusive)

        }
        return localSwanExclusive
    }

    /**
     * False when no wallet choice is stored; needs a loaded record.
     */
    fun getUseWallet(): Boolean {
        return beautyLocalData.useWallet ?: false
    }

    /**
     * The show flags tell the screen whether to ask for the email or name.
     */
    data class PromptUserEmail(val email: String, val show: Boolean)
    data class PromptUserDetails(val firstName: String, val show: Boolean)

    sealed class PromoCodeState {
        object ShowProgress : PromoCodeState()
        /**
         * difference holds the promo's minimum booking value from the error details, or zero when
         * it could not be read.
         */
        data class Error(
            val errorCode: String,
            val difference: BigDecimal,
            val brands: List<String> = listOf()
        ) : PromoCodeState()

        data class Success(val promoCode: BeautyPublicPromos) : PromoCodeState()
    }

    /**
     * PromoCode is the only state from which a coupon code is sent with requests.
     */
    sealed class BeautyPromoCodeViewState {
        object NoPromoCode : BeautyPromoCodeViewState()
        data class PromoCode(val promoInfo: BeautyPromoCodeDescription) : BeautyPromoCodeViewState()
    }

    /**
     * The base class holds the promo so promoInfo.promo works for both valid and invalid results.
     */
    sealed class BeautyPromoCodeDescription(val promo: BeautyPublicPromos) {
        data class ValidPromoCode(
            val promoModel: BeautyPublicPromos,
            val discountAmount: BigDecimal,
            val validUntil: Date,
            val discountType: DiscountType
        ) : BeautyPromoCodeDescription(promoModel)

        data class InvalidPromoCode(
            val promoModel: BeautyPublicPromos,
            val reason: String = ""
        ) : BeautyPromoCodeDescription(promoModel)
    }

    companion object {
        const val ERROR_NOT_FOUND = "couponNotFoundError"
        const val ERROR_HAS_BEEN_EXPIRED = "couponHasBeenExpiredError"
        const val ERROR_HAS_BEEN_OVERUSED_BY_USER = "couponHasBeenOverusedByUserError"
        const val ERROR_DOES_NOT_FIT_SUCH_PAYMENT_METHOD = "couponDoesntFitSuchPaymentMethodError"
        const val ERROR_HAS_NOT_REACHED_MIN_CART = "couponHasNotReachedMinCartValueError"
        const val ERROR_HAS_BEEN_OVERUSED = "couponCodeHasBeenOverusedError"
    }
}
