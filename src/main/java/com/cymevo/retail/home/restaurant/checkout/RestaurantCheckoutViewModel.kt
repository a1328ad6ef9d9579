/*
 * Runs a restaurant checkout screen. It loads the saved per-restaurant checkout entity from the
 * local database, fetches the pre-order summary from the server, and picks a payment method and
 * delivery slot. It also validates promo codes, fills one shared OnlineOrderRequest and places it.
 * Two pieces of state are kept in step: orderRequest, which the setters fill and placeOrder sends,
 * and restaurantLocalData, the persisted copy that later loads read saved choices from. The init
 * block must assign restaurantLocalData before anything reads it, and setDeliveryTimeSlot does
 * nothing until a summary has loaded. A promo passes through validatePromoCode, then setPromoCode,
 * then a summary reload that carries the code. ON_STOP persists the state unless an order has gone
 * through.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName.Event
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.analytics.restaurantOrderPlaced
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel.TimeSlotInfo
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel.WarningType
import com.cymevo.retail.home.grocery.checkout.viewmodel.PromptUserDetails
import com.cymevo.retail.home.restaurant.model.PreOrderSummary
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantOrderCheckoutEntity
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.home.restaurant.model.RestaurantPromoResponse
import com.cymevo.retail.home.restaurant.model.RestaurantPromorequest
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.home.restaurant.model.calculateServiceFee
import com.cymevo.retail.home.restaurant.model.getNextDeliveryDateForTheRestaurantInCheckout
import com.cymevo.retail.home.restaurant.model.getNextDeliveryTimeSlot
import com.cymevo.retail.home.restaurant.model.isExpressDeliveryDate
import com.cymevo.retail.home.restaurant.model.recalculate
import com.cymevo.retail.home.restaurant.model.validatePromoCode
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.LatLng
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.addressToDisplay
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.enums.toPaymentMethod
import com.cymevo.retail.model.isValid
import com.cymevo.retail.model.product_discount.Promo
import com.cymevo.retail.model.request.restaurant.OnlineOrderRequest
import com.cymevo.retail.model.response.BrandError
import com.cymevo.retail.model.response.Error
import com.cymevo.retail.model.response.ErrorResponse
import com.cymevo.retail.model.toUpdateUserProfileRequest
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.CustomPreferences
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import com.cymevo.retail.utils.convertMSToTimeZone
import com.cymevo.retail.utils.convertMsToSeconds
import com.cymevo.retail.utils.getSafeLocalDate
import com.cymevo.retail.utils.ifResultSuccess
import com.cymevo.retail.utils.toRounded3Double
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Calendar
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Holds one restaurant for its whole life; every DAO call, summary request and saved entity is
 * keyed by restaurant.restaurantId.
 */
class RestaurantCheckoutViewModel(internal val restaurant: Restaurant) : BaseViewModel2() {
    private var savedPaymentType: PaymentMethods? = null
    private val _availablePaymentMethods = MutableLiveData<List<PaymentType>>()
    val availablePaymentMethods: LiveData<List<PaymentType>> = _availablePaymentMethods

    private val _paymentType = MutableLiveData<PaymentType>()
    val paymentType: LiveData<PaymentType> = _paymentType

    /**
     * Set with setValue in loadPreOrderSummary, so the value is already visible when the time-slot
     * logic in the same coroutine reads it through setDeliveryTimeSlot.
     */
    internal val _preOrderSummary = MutableLiveData<PreOrderSummary>()
    val preOrderSummary: LiveData<PreOrderSummary> = _preOrderSummary

    internal val _showError = SingleLiveEvent<String?>()
    val showError: SingleLiveEvent<String?> = _showError

    internal val _navigation = SingleLiveEvent<RestaurantCheckoutNavigation?>()
    val navigation: LiveData<RestaurantCheckoutNavigation?> = _navigation

    /**
     * Turned on only after a successful order, so the ON_STOP save does not write the finished
     * checkout back to the database.
     */
    private var doNotSaveCheckoutInfoOnExit = false

    /**
     * Assigned inside the init coroutine; a reader that runs before that throws
     * UninitializedPropertyAccessException. Changes to it reach the database only through
     * saveDataLocally, saveCheckOutInfo or the individual DAO writes.
     */
    internal lateinit var restaurantLocalData: RestaurantOrderCheckoutEntity

    /**
     * Single mutable request that setPaymentMethod, setDeliveryTimeSlot, setUseCouponCode, the
     * useWallet setter and placeOrder each fill in part before it is sent.
     */
    internal val orderRequest = OnlineOrderRequest()

    private val _timeSlot = MutableLiveData<TimeSlotInfo?>(null)
    val timeSlot: LiveData<TimeSlotInfo?> = _timeSlot

    internal val loadingProgressBar = SingleLiveEvent<Boolean>()
    private val _useWallet = SingleLiveEvent<Boolean>()

    private val _placeOrderButtonState = MutableLiveData(false)
    val placeOrderButtonState: LiveData<Boolean> = _placeOrderButtonState

    internal val sharedPrefs: CustomPreferences by lazy { App.prefs }

    /**
     * Read once at construction. firstName changes only through setFirstName, and userEmail is
     * re-read on each enablePlaceOrderButton call.
     */
    private var firstName = sharedPrefs.getUserInfo()?.firstName.orEmpty()
    private var userEmail = sharedPrefs.getUserInfo()?.email.orEmpty()

    /**
     * A blank stored name starts the prompt empty with its flag set to true, so the screen asks
     * for it; a present name starts prefilled with the flag false.
     */
    private val _promptUserName =
        MutableLiveData(PromptUserDetails(firstName.takeIf { it.isNotBlank() }.orEmpty(), firstName.isBlank()))
    val promptUserName: LiveData<PromptUserDetails> = _promptUserName

    private val userInfo = sharedPrefs.userInfoLiveData

    /**
     * Replaced in the init coroutine with whether the stored email is empty; emissions of
     * userEmailLiveData before then carry the initial true.
     */
    private var showEmail = true

    internal val _promoCodeState = SingleLiveEvent<PromoCodeState>()
    val promoCodeState: LiveData<PromoCodeState> = _promoCodeState

    internal val _promoCode = MutableLiveData<RestaurantPromoCodeViewState>(RestaurantPromoCodeViewState.NoPromoCode)
    val promoCode: LiveData<RestaurantPromoCodeViewState> = _promoCode

    private val _warningMessage = SingleLiveEvent<Pair<WarningType, String?>>()
    val warningMessage: LiveData<Pair<WarningType, String?>> = _warningMessage

    /**
     * Emits again on every change to the stored user info, pairing the new email with the current
     * showEmail flag.
     */
    internal val userEmailLiveData: LiveData<PromptUserEmail> = MediatorLiveData<PromptUserEmail>().apply {
        this.addSource(userInfo) {
            fetchUserEmail()
            this.value = PromptUserEmail(it?.email.orEmpty(), showEmail)
        }
    }

    init {
        // The order matters: the entity is loaded first because the summary load, payment default
        // and promo validation below all read restaurantLocalData.
        launch {

            restaurantLocalData =
                App.buyNGoDatabase.restaurantOrderCheckoutDao().getCheckoutInfo(restaurant.restaurantId)
                    ?.let {
                        // Falls back to a fresh entity for this restaurant when the stored row
                        // belongs to another id or no row exists.
                        if (it.restaurantId == restaurant.restaurantId)
                            it
                        else
                            RestaurantOrderCheckoutEntity(restaurant.restaurantId)
                    } ?: RestaurantOrderCheckoutEntity(restaurant.restaurantId)

            savedPaymentType = App.buyNGoDatabase.restaurantOrderCheckoutDao()
                .getSavedPaymentType(restaurant.restaurantId)

            val savedCouponCode =
                App.buyNGoDatabase.restaurantOrderCheckoutDao().getSavedCouponCode(restaurant.restaurantId)

            // Starts its own coroutine, so the summary may still be loading when the steps below
            // run.
            loadPreOrderSummary(restaurant.restaurantId, restaurant.expressDeliveryOption, restaurant.deliveryAreaId)

            getAvailablePaymentMethods()

            showEmail = sharedPrefs.getUserInfo()?.email.isNullOrEmpty()

            setDefaultRequestParams()

            // A stored coupon is checked again with the server rather than trusted, and a valid
            // one triggers a second summary reload that includes it.
            savedCouponCode?.let { validatePromoCode(it) }

        }

    }

    /**
     * Merges three database sources into the delivery place. Each source updates its own captured
     * variable and then recomputes, so whichever emits last decides the value from all three.
     */
    internal val addressLiveData = MediatorLiveData<Place>().apply {
        var checkoutPlaceName: String? = null
        var placeSelected: Place? = null
        var userPlace: Place? = null
        this.addSource(
            App.buyNGoDatabase.onlineCheckoutDao().getObservableCheckoutInfo(1)
        ) {
            checkoutPlaceName = it?.deliveryAddressComponents?.name
            this.value = getPlace(checkoutPlaceName, userPlace, placeSelected)
        }
        this.addSource(
            App.buyNGoDatabase.placeDao().getObservablePlace(true)
        ) {
            placeSelected = it
            this.value = getPlace(checkoutPlaceName, userPlace, placeSelected)
        }
        // The by-name query is built once, during construction, from the value checkoutPlaceName
        // holds at that moment, and it does not follow later name changes.
        this.addSource(
            App.buyNGoDatabase.placeDao().getObservablePlaceByName(checkoutPlaceName.orEmpty())
        ) {
            userPlace = it
            this.value = getPlace(checkoutPlaceName, userPlace, placeSelected)
        }
    }

    /**
     * Fetches the data needed to add a card; on success the AddCardOnlineSuccess handler takes
     * over, on failure the spinner is cleared and the message shown.
     */
    private fun addCardOnline() {
        launch {
            loadingProgressBar.postValue(true)
            val result = DataProvider.addCardOnline()
            checkResultSusp(result, {
                AddCardOnlineSuccess(this@RestaurantCheckoutViewModel)(it)
            }, {
                loadingProgressBar.postValue(false)
                _showError.postValue(it?.message)
            })
        }
    }

    /**
     * Example: a saved checkout place name with no user place found yields the place marked
     * selected; with no saved name the selected place is always used.
     */
    private fun getPlace(checkoutPlaceName: String?, userPickedPlace: Place?, selectedPlace: Place?) = when {
        checkoutPlaceName != null -> {
            userPickedPlace ?: selectedPlace
        }

        else -> {
            selectedPlace
        }
    }

    internal fun clearTable() {
        launch {
            clearTableInBackground()
        }
    }

    /**
     * Chooses the first payment option that applies, in this order: the saved type when the
     * restaurant accepts it (with the first saved card), a saved NEW_CARD without a card,
     * ONLINE_PAYMENTS with the first saved card, and otherwise SELECT_PAYMENT_METHOD, which keeps
     * the order button disabled.
     */
    private fun selectDefaultPaymentMethod() {
        val restaurantPayments = restaurant.paymentMethod.map { it.toPaymentMethod() }.toMutableList()
        val savedCard = sharedPrefs.getUserInfo()?.creditCards?.getOrNull(0)

        // setPaymentMethod already posts the same PaymentType and persists the choice;
        // defaultChoice is always true on this path.
        fun populatePaymentMethod(paymentMethod: PaymentMethods, card: CreditCard?, defaultChoice: Boolean) {
            this.setPaymentMethod(paymentMethod, card, defaultChoice)
            _paymentType.postValue(PaymentType(paymentMethod, card))
        }

        // Reads the loaded entity, not the savedPaymentType field that init fills.
        val savedPaymentType = restaurantLocalData.paymentType
        when {
            savedPaymentType != null && restaurantPayments.contains(savedPaymentType) ->
                populatePaymentMethod(savedPaymentType, savedCard, true)
            // Reached when NEW_CARD is saved but the restaurant's list lacks it; a new card has no
            // stored card yet, so null is passed.
            savedPaymentType == PaymentMethods.NEW_CARD ->
                populatePaymentMethod(savedPaymentType, null, true)
            restaurantPayments.contains(PaymentMethods.ONLINE_PAYMENTS) && savedCard != null ->
                populatePaymentMethod(PaymentMethods.ONLINE_PAYMENTS, savedCard, true)
            else ->
                populatePaymentMethod(PaymentMethods.SELECT_PAYMENT_METHOD, null, true)
        }
    }

    private fun setDefaultRequestParams() {
        // Narrows the Long id to Int for the request field.
        orderRequest.storeId = restaurant.restaurantId.toInt()
        orderRequest.storeDeliveryAreaId = restaurant.deliveryAreaId
    }

    /**
     * The payment method and cartTotal in orderRequest at call time decide whether the server's
     * promo response counts as valid.
     */
    internal suspend fun setPromoCode(restaurantPromoCode: RestaurantPromoResponse, promoCode: String) {
        val analysis =
            restaurantPromoCode.validatePromoCode(orderRequest.paymentMethod, orderRequest.cartTotal)
        when (analysis) {
            is RestaurantPromoCodeDescription.ValidPromoCode -> {
                // The view state must hold the code before the reload below, because
                // loadPreOrderSummary reads the code from promoCode.value.
                withContext(Dispatchers.Main) {
                    _promoCode.value = RestaurantPromoCodeViewState.PromoCode(analysis)
                }
                withContext(Dispatchers.Default) {
                    setUseCouponCode(promoCode)
                }
                loadPreOrderSummary(restaurant.restaurantId, restaurant.expressDeliveryOption, restaurant.deliveryAreaId)
                sharedPrefs.setAppliedCoupon(promoCode)
            }
            is RestaurantPromoCodeDescription.InvalidPromoCode -> {
                withContext(Dispatchers.Main) {
                    _promoCode.value = RestaurantPromoCodeViewState.NoPromoCode
                }
                // The empty text signals that the promo warning should use its default message.
                _warningMessage.postValue(Pair(WarningType.PROMO_CODE, ""))
                // Reloads without a code, since the view state was just reset.
                loadPreOrderSummary(restaurant.restaurantId, restaurant.expressDeliveryOption, restaurant.deliveryAreaId)
            }
        }
    }

    /**
     * Clears the database copy, the request field and the view state before reloading, so the new
     * summary is requested without a code.
     */
    fun clearPromoCode() {
        launch {
            App.buyNGoDatabase.restaurantOrderCheckoutDao().deletePromoCode(restaurant.restaurantId)
            orderRequest.couponCode = null
            withContext(Dispatchers.Main) {
                _promoCode.value = RestaurantPromoCodeViewState.NoPromoCode
            }

            loadPreOrderSummary(restaurant.restaurantId, restaurant.expressDeliveryOption, restaurant.deliveryAreaId)
        }

    }

    /**
     * Enabled only when all hold: a slot or instant delivery is chosen, a name exists in the
     * checkout prefs or in firstName, the stored email is non-blank, a real payment method is
     * chosen, and the current address passes isValid.
     */
    fun enablePlaceOrderButton() {
        userEmail = sharedPrefs.getUserInfo()?.email.orEmpty()
        _placeOrderButtonState.postValue(
            (orderRequest.deliveryTimeSlot != null || orderRequest.instantDeliveryOptionSelected)
                    && ((sharedPrefs.getUserNameCheckout()?.isBlank() == false) || firstName.isNotEmpty())
                    && !userEmail.isBlank() && orderRequest.paymentMethod != PaymentMethods.SELECT_PAYMENT_METHOD
                    && addressLiveData.value?.isValid() == true
        )
    }

    fun fetchUserEmail() = sharedPrefs.getUserInfo()?.email.orEmpty()

    fun fetchUserName() = sharedPrefs.getUserInfo()?.firstName.orEmpty()

    fun getAddressLiveData() = addressLiveData

    fun getDiscountError(): String? = RemoteConfigManager.geLanguageString("Checkout_promisedDiscountCouldNotBeAppliedLabelText")

    /**
     * The fallback contains a %d placeholder, so callers must format it with the minimum amount.
     */
    fun getDiscountMessage(): String = RemoteConfigManager.geLanguageString("UseWalletOption_infoLabelText").takeIf { it.isNotBlank() }
        ?: "Net Amount should be more than %d AED to redeem the wallet credits."

    fun getLoadingProgressBar() = loadingProgressBar

    fun getOrderRequest() = orderRequest

    fun getPromoCodeError(): String? = RemoteConfigManager.geLanguageString("Checkout_promisedPromoCodeNotAppliedLabelText")

    fun getRestaurant() = restaurant

    /**
     * Returns the entity held at call time; the reload launched here replaces restaurantLocalData
     * later and does not change the returned value.
     */
    fun getRestaurantData(): RestaurantOrderCheckoutEntity {
        launch {
            restaurantLocalData =
                App.buyNGoDatabase.restaurantOrderCheckoutDao().getCheckoutInfo(restaurant.restaurantId)
                    ?.let {
                        if (it.restaurantId == restaurant.restaurantId)
                            it
                        else
                            RestaurantOrderCheckoutEntity(restaurant.restaurantId)
                    } ?: RestaurantOrderCheckoutEntity(restaurant.restaurantId)
        }
        return restaurantLocalData
    }

    /**
     * True when the saved checkout was taken while the restaurant was BUSY and its status has
     * changed since. This is not a pure read: on true it also sets instantDeliveryOptionSelected
     * in the request.
     */
    fun getRestaurantStatus(): Boolean =
        if (restaurantLocalData.restaurantStatus == RestaurantStatus.BUSY.name &&
            restaurantLocalData.restaurantStatus != restaurant.status.name
        ) {
            orderRequest.instantDeliveryOptionSelected = true
            true
        } else {
            false
        }

    fun getUseCouponCode() = restaurantLocalData.couponCode

    fun getUserEmailLiveData() = userEmailLiveData

    fun getWalletInfoMessage(): String? = RemoteConfigManager.geLanguageString("SwanWallet_pleaseNotDescriptionText")

    /**
     * Fetches the summary with the currently applied promo code, then decides which delivery slot
     * to apply against the fresh summary.
     */
    fun loadPreOrderSummary(restaurantId: Long, expressDeliveryOptions: Boolean, restaurantDeliveryAreaId: Int) {
        launch {
            val promoCode = getPromoCodeAsString()
            val result = RestaurantDataProvider.getPreOrderSummary(
                promoCode, expressDeliveryOptions,
                restaurantDeliveryAreaId, restaurantId
            )
            // LoadPreOrderSummarySuccess runs after the value is set, so it sees the new summary.
            checkResultSusp(result, {
                _preOrderSummary.value = it
                LoadPreOrderSummarySuccess(this@RestaurantCheckoutViewModel)(it)
            }, {
                _showError.postValue(it?.message)
            })
            val isExpressTimeDeliverySlot =
                restaurant.isExpressDeliveryDate() && restaurant.status != RestaurantStatus.BUSY &&
                        restaurant.status != RestaurantStatus.CLOSED

            val nextDeliveryDate = restaurant.getNextDeliveryDateForTheRestaurantInCheckout()
            // In order: a saved slot is kept or refreshed unless getRestaurantStatus reports a
            // BUSY change; otherwise the restaurant's next delivery date is used; and if there is
            // none, instant delivery is chosen.
            when {
                // getRestaurantStatus runs only when a slot is saved, and its side effect on
                // instantDeliveryOptionSelected happens here.
                restaurantLocalData.deliveryTimeSlot != null
                        && (!getRestaurantStatus()) -> {
                    when {
                        // A saved slot from an earlier day, or whose start time ("H:mm", e.g.
                        // "9:30" or "14:05") has already passed today, is replaced by the
                        // restaurant's next slot. A timeFrom in another format throws a parse
                        // exception.
                        restaurantLocalData.deliveryTimeSlot!!.getSafeLocalDate()?.toLocalDate()?.isBefore(LocalDate.now()) == true
                                || LocalTime.now()
                            .isAfter(
                                LocalTime.parse(
                                    restaurantLocalData.deliveryTimeSlot!!.timeFrom,
                                    DateTimeFormatter.ofPattern("H:mm")
                                )
                            )
                                && restaurantLocalData.deliveryTimeSlot!!.getSafeLocalDate()?.dayOfYear == LocalDateTime.now().dayOfYear -> {
                            // return@launch skips reapplying the outdated saved slot below.
                            val nExpressNowTimeSlot = restaurant.getNextDeliveryTimeSlot()
                            setDeliveryTimeSlot(false, nExpressNowTimeSlot)
                            return@launch
                        }
                    }
                    restaurantLocalData.deliveryTimeSlot?.let {
                        setDeliveryTimeSlot(false, it)
                    } ?: if (orderRequest.deliveryTimeSlot != null && !getRestaurantStatus()) {
                        when {
                            restaurantLocalData.deliveryTimeSlot != null -> {
                                val isAfterBusinessHours = LocalTime.now().isAfter(
                                    LocalTime.parse(
                                        orderRequest.deliveryTimeSlot!!.timeFrom,
                                        DateTimeFormatter.ofPattern("H:mm")
                                    )
                                )
                                val isTodaySlot = LocalDateTime.now().dayOfYear == orderRequest.deliveryTimeSlot!!.getSafeLocalDate()?.dayOfYear
                                if (isAfterBusinessHours
                                    || isTodaySlot) {
                                    val nExpressNowTimeSlot = restaurant.getNextDeliveryTimeSlot()
                                    setDeliveryTimeSlot(false, nExpressNowTimeSlot)
                                }
                            }
                        }
                    } else {
                        setDeliveryTimeSlot(false, orderRequest.deliveryTimeSlot)
                    }
                }
                // Also reached when a saved slot exists but getRestaurantStatus returned true, so
                // that slot is replaced by the next delivery date.
                nextDeliveryDate != null -> {
                    setDeliveryTimeSlot(false, nextDeliveryDate)
                }
                else -> {
                    // With no slot available, instant delivery is selected and the slot in the
                    // request is cleared.
                    setDeliveryTimeSlot(true, null)
                }
            }
        }
    }

    /**
     * Logs the checkout-step event for both providers before any network call, so it is sent even
     * if the order later fails.
     */
    fun onPlaceOrderButtonPressed(context: Context) {
        App.analyticsManager.sendEvent(
            AnalyticsEvent(Event.SEGMENT_EVENT_RESTAURANT_CHECKOUT_STEP_COMPLETED.eventName,
                arrayOf(AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST))
                .with(
                    "adjustKey",
                    context.getString(R.string.restaurantCheckoutStepCompleted)
                )
                .with("restaurant_name", restaurant.name)
                .with("restaurant_id", restaurant.restaurantId)
                .with("first_delivery_slot",
                    orderRequest.getRestaurantAnalyticsDeliveryDate(
                        restaurant.expressDeliveryTime.toString().convertMsToSeconds()))
                .with("payment_method",
                    orderRequest.paymentMethod?.name.orEmpty())
        )

        // NEW_CARD without a stored card first goes through the add-card flow instead of placing
        // the order.
        if (orderRequest.paymentMethod == PaymentMethods.NEW_CARD && orderRequest.card == null) {
            addCardOnline()
        } else {
            placeOrder(context)
        }
    }

    fun openDeliveryTimePicker() {
        preOrderSummary.value?.let {
            _navigation.postValue(
                RestaurantCheckoutNavigation.OpenDeliveryTimePicker(restaurant, it)
            )
        }
    }

    fun openPaymentPicker() {
        _navigation.postValue(
            RestaurantCheckoutNavigation.OpenPaymentMethodSelector(
                restaurant
            )
        )
    }

    fun openPromoCodeDialog() {
        preOrderSummary.value?.let {
            orderRequest.paymentMethod?.let { paymentMethod ->
                _navigation.postValue(
                    RestaurantCheckoutNavigation.OpenAddPromoCodeDialog(paymentMethod, it)
                )
            }

        }
    }

    /**
     * Steps run one after another in a single coroutine: sync the name to the profile, copy the
     * selected place into the request, then send the order.
     */
    fun placeOrder(context: Context) {
        launch {
            loadingProgressBar.postValue(true)
            // A name typed at checkout is pushed to the server only when the profile has none. It
            // is saved locally only if the update succeeds, and a failed update does not stop the
            // order.
            if (sharedPrefs.getUserInfo()?.firstName.isNullOrBlank()) {
                sharedPrefs.getUserInfo()?.let { user ->
                    user.firstName = firstName
                    val result = DataProvider.updateUser(user.id, user.toUpdateUserProfileRequest())
                    result.ifResultSuccess {
                        sharedPrefs.setUserInfo(user)
                    }
                }
            }

            // With no selected place, the request keeps whatever location and address it already
            // held.
            val place = DataProvider.getSelectedPlace()
            place?.let { selectedPlace ->
                orderRequest.location = LatLng(selectedPlace.lat, selectedPlace.lon)
                // Re-read from the promo view state so the sent code matches what the screen
                // shows.
                orderRequest.couponCode = getPromoCodeAsString()
                selectedPlace.address?.let { address ->
                    orderRequest.deliveryAddressComponents = DeliveryAddressComponents(
                        address.name,
                        selectedPlace.userInput,
                        address.countryCode ?: address.countryName,
                        address.locality,
                        address.subLocality,
                        address.building?.takeIf { it.isNotBlank() },
                        address.street,
                        address.streetNumber,
                        address.addressTypes,
                        (address.location_type)
                    )
                }

                orderRequest.deliveryAddress = selectedPlace.addressToDisplay().shortFormat
            }

            val result = RestaurantDataProvider.placeOnlineOrder(orderRequest)
            checkResultSusp(result, {
                // Set before the success handler so a stop caused by leaving the screen does not
                // save the completed checkout.
                doNotSaveCheckoutInfoOnExit = true
                PlaceOrderSuccess(this@RestaurantCheckoutViewModel, context)(it)
                sendConversionEvent(context)
            }, {
                PlaceOrderFailure(this@RestaurantCheckoutViewModel)(it)
            })
        }
    }

    /**
     * Runs on ON_STOP only while this object is registered as a lifecycle observer. GlobalScope is
     * used so the save is not tied to this view model's scope.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun saveCheckOutInfo() {
        if (!doNotSaveCheckoutInfoOnExit) {
            GlobalScope.launch {
                saveCheckOutInfoInBackground()
            }
        }
    }

    /**
     * Builds the snapshot before launching, so changes made after the call do not reach the
     * database. The stored restaurantStatus is what getRestaurantStatus later compares with.
     */
    fun saveDataLocally() {
        val restaurantOrderCheckoutEntity = RestaurantOrderCheckoutEntity(
            restaurant.restaurantId, paymentType = orderRequest.paymentMethod,
            instantDeliveryOption = restaurant.expressDeliveryOption, deliveryTimeSlot = orderRequest.deliveryTimeSlot,
            couponCode = orderRequest.couponCode, restaurantStatus = restaurant.status.name,
            useWallet = orderRequest.redeemWallet, instantDeliveryOptionSelected = orderRequest.instantDeliveryOptionSelected,
            cartTotal = orderRequest.cartTotal
        )

        launch {
            saveDataLocallyInBackground(restaurantOrderCheckoutEntity)
        }
    }

    /**
     * Uses the grand total that includes the wallet when it is used, otherwise the total without
     * it, and 0.0 when no summary is loaded.
     */
    fun sendConversionEvent(context: Context) {
        AnalyticsHelper.sendConversionEvent(
            ((if (useWallet) preOrderSummary.value?.grandTotal else preOrderSummary.value?.grandTotalWithoutWallet)?.toDouble() ?: 0.0),
            "Restaurant",
            context.getString(R.string.conversion_adjust)
        )
    }

    fun setDeliveryComment(comment: String) {
        orderRequest.deliveryComments = comment
    }

    /**
     * Does nothing until a summary has loaded. The service fee for the chosen mode is worked into
     * the summary through recalculate, and the same summary object is then posted again.
     */
    fun setDeliveryTimeSlot(deliveryOptionInstant: Boolean, deliveryTimeSlotPassed: DayTimeSlot?) {
        val preOrderSummary = this.preOrderSummary.value ?: return
        orderRequest.expressDeliveryOption = deliveryOptionInstant
        // rawOffset is the zone's standard offset and excludes any daylight-saving shift.
        orderRequest.gmt = convertMSToTimeZone(Calendar.getInstance().timeZone.rawOffset.toLong())
        if (deliveryOptionInstant) {
            orderRequest.deliveryTimeSlot = null
            orderRequest.instantDeliveryOptionSelected = true
            preOrderSummary.recalculate(
                restaurant.calculateServiceFee(
                    preOrderSummary.cartTotal,
                    deliveryOptionInstant
                ).toBigDecimal()
            )
        } else {
            // A null slot in scheduled mode keeps the slot already in the request, although the
            // fee is computed without a slot fee.
            deliveryTimeSlotPassed?.let {
                orderRequest.deliveryTimeSlot = it
            }
            preOrderSummary.recalculate(
                restaurant.calculateServiceFee(
                    preOrderSummary.cartTotal,
                    deliveryOptionInstant, deliveryTimeSlotPassed?.serviceFee?.toRounded3Double()
                ).toBigDecimal()
            )
            orderRequest.instantDeliveryOptionSelected = false
        }
        // Kept in the checkout entity, which a summary reload reads the chosen slot from.
        restaurantLocalData.deliveryTimeSlot = orderRequest.deliveryTimeSlot

        // Runs after the slot fields change, because the button depends on them.
        enablePlaceOrderButton()
        _preOrderSummary.postValue(preOrderSummary)
        _timeSlot.postValue(TimeSlotInfo(null, deliveryOptionInstant, deliveryTimeSlotPassed, true))
    }

    /**
     * Writes the name to the checkout prefs on every call, but touches the address name and the
     * prompt only when the value really changes.
     */
    fun setFirstName(name: String) {
        val changed = (this.firstName != name)
        this.firstName = name
        sharedPrefs.setUserNameCheckout(name)
        if (changed) {
            orderRequest.deliveryAddressComponents?.name = name
            _promptUserName.postValue(PromptUserDetails(this.firstName, true))
        }

        enablePlaceOrderButton()
    }

    /**
     * Applies the choice to the request, the in-memory entity and the database together, then
     * re-evaluates the button. A card without a recurrenceId leaves any earlier recurrenceId in
     * the request.
     */
    fun setPaymentMethod(paymentMethod: PaymentMethods, creditCard: CreditCard?, defaultChoice: Boolean) {
        val oldPaymentType = if (defaultChoice) null else orderRequest.paymentMethod
        orderRequest.paymentMethod = paymentMethod
        orderRequest.card = creditCard
        creditCard?.recurrenceId?.let {
            orderRequest.recurrenceId = it
        }
        restaurantLocalData.paymentType = paymentMethod

        launch {
            App.buyNGoDatabase.restaurantOrderCheckoutDao().savePaymentMethod(restaurant.restaurantId, paymentMethod)

        }

        enablePlaceOrderButton()

        _paymentType.postValue(PaymentType(paymentMethod, creditCard))
    }

    /**
     * Keeps the code in three places at once: the entity, the request and the database row.
     */
    fun setUseCouponCode(couponCode: String) {
        restaurantLocalData.couponCode = couponCode
        orderRequest.couponCode = couponCode
        launch {
            App.buyNGoDatabase.restaurantOrderCheckoutDao().savePromoCode(restaurant.restaurantId, couponCode)
        }
    }

    /**
     * Reads the persisted choice first (see isWalletUsed). The setter writes _useWallet with
     * setValue, so it must run on the main thread.
     */
    var useWallet: Boolean
        get() = isWalletUsed()
        set(useWallet) {
        _useWallet.value = useWallet
        orderRequest.redeemWallet = useWallet
        restaurantLocalData.useWallet = useWallet
        if (useWallet) {
            // Converts the summary's amount to hundredths: 12.34 becomes 1234. intValueExact
            // throws ArithmeticException if a fraction remains after the multiply, such as 12.345,
            // or if the result exceeds Int.
            orderRequest.walletPointsToRedeem =
                this.preOrderSummary.value?.walletPointsToRedeem?.multiply(BigDecimal(100))?.intValueExact() ?: 0
        }
    }

    /**
     * True when either the name or the email is still missing.
     */
    fun showPersonalInformation(): Boolean = firstName.isBlank() || userEmail.isBlank()

    /**
     * The server is asked with the saved payment method, NEW_CARD counted as ONLINE_PAYMENTS, and
     * ONLINE_PAYMENTS when none is saved.
     */
    fun validatePromoCode(promocode: String) {
        launch {
            val paymentMethod = if (restaurantLocalData.paymentType == PaymentMethods.NEW_CARD) {
                PaymentMethods.ONLINE_PAYMENTS
            } else {
                restaurantLocalData.paymentType
            }
            val result = RestaurantDataProvider.validatePromoCode(
                RestaurantPromorequest(
                    promocode, restaurant.restaurantId,
                    (paymentMethod ?: PaymentMethods.ONLINE_PAYMENTS.name).toString()
                )
            )
            // Success posts the response state first and then applies the code; failure turns the
            // error body into a PromoCodeState.Error.
            checkResultSuspWithoutMain(result, {
                it?.let { promoResponse ->
                    _promoCodeState.postValue(PromoCodeState.Success(promoResponse))
                    setPromoCode(promoResponse, promocode)
                }
            }, {
                it?.let { failure -> populateErrorData(failure.errorResponse) }
            })
        }
    }

    /**
     * Drops entries with no known PaymentMethods value. When NEW_CARD is offered, each saved card
     * is added as an ONLINE_PAYMENTS entry: NEW_CARD plus two saved cards gives three entries.
     */
    private fun getAvailablePaymentMethods() {
        launch {
            val methods = restaurant.paymentMethod.asSequence()
                .mapNotNull { it.toPaymentMethod() }
                .map { PaymentType(it, null) }
                .toMutableList()

            if (methods.any { it.type == PaymentMethods.NEW_CARD }) {//add all the saved credit cards
                App.prefs.getUserInfo()?.creditCards?.forEach { card ->
                    methods.add(PaymentType(PaymentMethods.ONLINE_PAYMENTS, card))
                }
            }
            _availablePaymentMethods.postValue(methods)
            // Runs after the list is posted and inside the same coroutine, so the default is
            // picked from the same restaurant list.
            selectDefaultPaymentMethod()
        }
    }

    /**
     * A stored choice, true or false, wins; only when nothing is stored does the in-memory event
     * value decide, and an unset value counts as false.
     */
    private fun isWalletUsed(): Boolean {
        return if (restaurantLocalData.useWallet == null) {
            _useWallet.value == true
        } else {
            restaurantLocalData.useWallet == true
        }
    }

    /**
     * Email to prefill and whether the email prompt should show.
     */
    data class PromptUserEmail(val email: String, val show: Boolean)

    /**
     * Code of the currently applied promo, or null when none is applied.
     */
    private fun getPromoCodeAsString(): String? =
        (promoCode.value as? RestaurantPromoCodeViewState.PromoCode)?.promoInfo?.promo?.couponPromo?.conditions?.code

    /**
     * A user on their first order gets the first-purchase event with its own token; every other
     * user gets the order-completed event.
     */
    internal fun logOrderCompleteEvent(orderCompleted: RestaurantOrderResponse, context: Context) {
        if (sharedPrefs.getUserInfo()?.isFirstOrderCount() == true) {
            App.analyticsManager.sendEvent(
                Event.SEGMENT_EVENT_RESTAURANT_FIRST_PURCHASE,
                orderCompleted.restaurantOrderPlaced(
                    Event.SEGMENT_EVENT_RESTAURANT_FIRST_PURCHASE.eventName,
                    context.getString(R.string.firstFoodOrderCompletedEventToken)
                )
            )
        } else {
            App.analyticsManager.sendEvent(
                Event.SEGMENT_EVENT_RESTAURANT_ORDER_COMPLETED,
                orderCompleted.restaurantOrderPlaced(
                    Event.SEGMENT_EVENT_RESTAURANT_ORDER_COMPLETED.eventName,
                    context.getString(R.string.restaurantOrderCompleted)
                )
            )
        }
    }

    /**
     * Drives the promo dialog: progress, the validated response, or an error code with a minimum
     * cart value and the brands involved.
     */
    sealed class PromoCodeState {
        object ShowProgress : PromoCodeState()
        data class Success(val promoCode: RestaurantPromoResponse) : PromoCodeState()
        data class Error(val errorCode: String, val difference: BigDecimal, val brands: List<String> = emptyList()) :
            PromoCodeState()
    }

    /**
     * Reads the error details JSON twice, once as a Promo and once as a BrandError; a failed parse
     * falls back without affecting the other.
     */
    internal fun populateErrorData(failureResponse: ErrorResponse) {
        val promo = try {
            Gson().fromJson(
                failureResponse.error?.details,
                Promo::class.java
            )
        } catch (e: Throwable) {
            null
        }

        // Despite its name, difference carries the coupon's minimumCartValue as a BigDecimal, or
        // zero when it is absent or cannot be converted.
        val difference = try {
            promo?.conditions?.minimumCartValue?.toBigDecimal() ?: BigDecimal.ZERO
        } catch (e: Throwable) {
            BigDecimal.ZERO
        }

        val brands = try {
            Gson().fromJson(
                failureResponse.error?.details,
                BrandError::class.java
            )?.brandDetails?.map { it.name }.orEmpty()
        } catch (e: Throwable) {
            listOf()
        }
        // Message order: the nested error message, then the top-level message, then empty text.
        _promoCodeState.postValue(
            PromoCodeState.Error(
                failureResponse.error?.message ?: failureResponse.message.orEmpty(),
                difference,
                brands
            )
        )
    }

    /**
     * Same parsing as populateErrorData, but the details come from a separate Error and the
     * fallback message from fail.
     */
    internal fun populateErrorDataSuccess(fail: String?, errorBody: Error?) {
        val promo = try {
            Gson().fromJson(
                errorBody?.details,
                Promo::class.java
            )
        } catch (e: Throwable) {
            null
        }

        val difference = try {
            promo?.conditions?.minimumCartValue?.toBigDecimal() ?: BigDecimal.ZERO
        } catch (e: Throwable) {
            BigDecimal.ZERO
        }

        val brands = try {
            Gson().fromJson(
                errorBody?.details,
                BrandError::class.java
            )?.brandDetails?.map { it.name }.orEmpty()
        } catch (e: Throwable) {
            listOf()
        }
        _promoCodeState.postValue(
            PromoCodeState.Error(
                errorBody?.message ?: fail.orEmpty(),
                difference,
                brands
            )
        )
    }

    /**
     * Coupon failure codes kept as compile-time string constants on the companion.
     */
    companion object {
        const val ERROR_HAS_BEEN_OVERUSED_BY_USER = "couponHasBeenOverusedByUserError"
        const val ERROR_HAS_NOT_REACHED_MIN_CART = "couponHasNotReachedMinCartValueError"
        const val ERROR_HAS_BEEN_OVERUSED = "couponCodeHasBeenOverusedError"
        const val ERROR_DOES_NOT_FIT_SUCH_PAYMENT_METHOD = "couponDoesntFitSuchPaymentMethodError"
        const val ERROR_HAS_BEEN_EXPIRED = "couponHasBeenExpiredError"
        const val ERROR_NOT_FOUND = "couponNotFoundError"
    }
}
