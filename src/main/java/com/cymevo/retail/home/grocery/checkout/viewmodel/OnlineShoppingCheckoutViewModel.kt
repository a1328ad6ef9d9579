/*
 * Backs the online grocery checkout screen: it loads the checked-in store and any saved checkout
 * row, fills an OnlineOrderRequest step by step from user choices, and exposes the results as
 * LiveData and single-shot events. Loading starts in init, where a coroutine resolves the store,
 * restores saved payment, slot and coupon choices, and asks DataProvider for a pre-order summary
 * whose time slots then feed recalculateTimeSlots. Setters such as setDeliveryTimeSlot,
 * setPaymentMethod and setFirstName write both orderRequest (what is sent) and checkOutModel (what
 * is saved on ON_STOP), recalculate the cached summary in place, and re-check
 * enablePlaceOrderButton. Many members need store and checkOutModel, which are lateinit and are
 * only assigned inside that init coroutine.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.database.dao.OnlineBasketDao
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.LatLng
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.toOnlinePromotion
import com.cymevo.retail.model.PublicCoupons
import com.cymevo.retail.model.addressToDisplay
import com.cymevo.retail.model.isValid
import com.cymevo.retail.model.toOnlineShoppingStore
import com.cymevo.retail.model.toPromotion
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.enums.toPaymentMethod
import com.cymevo.retail.model.request.CouponCheckRequest
import com.cymevo.retail.model.request.OnlineOrderCheckoutEntity
import com.cymevo.retail.model.request.OnlineOrderRequest
import com.cymevo.retail.model.request.getAnalyticsDeliveryDate
import com.cymevo.retail.model.response.OnlinePaymentSummary
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingPromoCode
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.validatePromoCode
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.CustomPreferences
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.calculateServiceFee
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import com.cymevo.retail.utils.convertMSToTimeZone
import com.cymevo.retail.utils.convertMsToSeconds
import com.cymevo.retail.utils.getNextDeliveryDate
import com.cymevo.retail.utils.hasSlots
import com.cymevo.retail.utils.isExpressDeliveryDate
import com.cymevo.retail.utils.safeLocalDate
import com.cymevo.retail.utils.toRounded3Double
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Class responsible for checkout activity state.
 *
 * Data of the store is fetched from [DataProvider] based on passed [storeId].
 *
 * The flow is;
 * The first time this ViewModel initializes, it fetches full store data from [DataProvider] based on
 * [storeId]. It also gets the available checkout info from the [App.buyNGoDatabase]. If the latter found
 * for [storeId] it is used as default data for the checkout. Otherwise new one is created and used.
 *
 * It is synced to [App.buyNGoDatabase] on LifeCycle.ON_STOP event unless [doNotSaveCheckoutInfoOnExit] is set.
 *
 * It also fetches [OnlinePaymentSummary] from [DataProvider] based on [orderRequest].
 *
 * When placeOrder method is called this view model queries [DataProvider] with [orderRequest] object.
 * This request object is updated via different methods and is filled with data to be send directly to the server.
 */
class OnlineShoppingCheckoutViewModel(val storeId: Int) : BaseViewModel2(), LifecycleObserver
{

    /// interface properties

    sealed class Error()
    {
        /**
         * Carries text that is ready to show; openPromoCodeDialog posts one with the prompt to
         * choose a payment method.
         */
        data class Generic(val message: String) : Error()
        object EditOrderError : Error()
        object NoAvailableTimeSlot : Error()
    }

    // States of a typed coupon check: validateAndSavePromoCode posts ShowProgress before calling
    // the server; Error holds an error code, a BigDecimal difference and a list of brands, which
    // defaults to empty.
    sealed class PromoCodeState
    {
        object ShowProgress : PromoCodeState()
        data class Success(val promoCode: OnlineShoppingPromoCode) : PromoCodeState()
        data class Error(val errorCode: String, val difference: BigDecimal, val brands: List<String> = emptyList()) : PromoCodeState()
    }

    // Kinds of warning posted on warningMessage together with a text; setPromoCode posts
    // PROMO_CODE with an empty text when a stored coupon fails validation.
    enum class WarningType
    {
        PROMO_CODE,
        DISCOUNT,
        WALLET,
        OTHER
    }

    // Posted on timeSlot. savedTimeSlot is true when the slot shown is a kept choice (a restored
    // saved slot, a restored instant option, or any call to setDeliveryTimeSlot), and false when
    // recalculateTimeSlots falls back to the next available slot or has none.
    data class TimeSlotInfo(
            val store: OnlineShoppingStore? = null,
            val instantDeliveryOption: Boolean,
            val timeSlot: DayTimeSlot?,
            val savedTimeSlot:Boolean
    )

    // Filled by fetchAvailablePaymentMethods and stays unset until that is called.
    private val _availablePaymentMethods = MutableLiveData<List<PaymentType>>()
    val availablePaymentMethods: LiveData<List<PaymentType>> get() = _availablePaymentMethods

    // Read lazily on first use, but the property initializers below already use it during
    // construction, so App.prefs must be ready before this view model is built.
    internal val sharedPrefs: CustomPreferences by lazy {
        App.prefs
    }

    // Name of the saved delivery address, set in init from checkOutModel; the addressLiveData
    // mediator below keeps its own local copy.
    var placeName: String? = null

    // Empty when the stored profile has no first name; init then falls back to the name saved in
    // checkOutModel, and the name prompt is shown.
    internal var firstName = sharedPrefs.userInfo_2?.firstName ?: ""
    private var userEmail = sharedPrefs.userInfo_2?.email ?: ""
    // Decides whether the email prompt is shown; init sets it to true only when the stored profile
    // has no email.
    private var showEmail = true

    // Its fields are set by init, the setters and placeOrder; useWallet also writes redeemWallet
    // on it.
    var orderRequest = OnlineOrderRequest()
    // Cached summary. setDeliveryTimeSlot and setPaymentMethod recalculate this same object in
    // place and post it again; promo validation, the pickers and the conversion event read it.
    internal val _preOrderSummary = MutableLiveData<OnlinePaymentSummary>()
    val preOrderSummary: LiveData<OnlinePaymentSummary> = _preOrderSummary


    internal val _errorMessage = SingleLiveEvent<Error>()
    val errorMessage: LiveData<Error> = _errorMessage
    internal val _warningMessage = SingleLiveEvent<Pair<WarningType,String>>()
    val warningMessage : LiveData<Pair<WarningType,String>> = _warningMessage
    // Set to true when init, addCardOnline, loadPreOrderSummary and placeOrder start work.
    // loadPreOrderSummary and placeOrder set it to false on failure, and the new-order success
    // path of loadPreOrderSummary also sets it to false.
    val loadingProgressBar = SingleLiveEvent<Boolean>()
    val orderPlaced : SingleLiveEvent<Pair<OnlineShoppingOrderResponse,Boolean>> = SingleLiveEvent()

    private val _paymentType = MutableLiveData<PaymentType>()
    val paymentType = _paymentType as LiveData<PaymentType>

    internal val _deliveryStore=MutableLiveData<OnlineShoppingStore>()
    val deliveryStore = _deliveryStore as LiveData<OnlineShoppingStore>

    // Starts as NoPromoCode. getPromoCodeAsString returns a code only in the PromoCode state, so
    // every summary request sends the coupon that is applied at that moment, or none.
    internal val _promoCode = MutableLiveData<PromoCodeViewState>(PromoCodeViewState.NoPromoCode)
    val promoCode = _promoCode as LiveData<PromoCodeViewState>

    // Stays false until enablePlaceOrderButton finds every checkout condition met.
    private val _placeOrderButtonState = MutableLiveData(false)
    val placeOrderButtonState = _placeOrderButtonState as LiveData<Boolean>

    // Public coupons offered for this store. getPromoCodes loads them once, and
    // openPromoCodeDialog passes them to the dialog.
    internal val _promoList = MutableLiveData<List<PublicCoupons>>()
    val promoList = _promoList as LiveData<List<PublicCoupons>>

    // The flag is true when no first name is stored, which asks the screen to prompt for one;
    // setFirstName later posts the typed name with the flag set to true.
    private val _promptUserName = MutableLiveData(PromptUserDetails(if (firstName.isBlank()) "" else firstName, firstName.isBlank()))
    private val userInfo= sharedPrefs.userInfoLiveData
    // On every change of the stored user info, it refreshes userEmail (which
    // enablePlaceOrderButton checks) and emits the new email with showEmail. As a
    // MediatorLiveData, its source is observed only while this LiveData has an active observer, so
    // userEmail is refreshed only during that time.
    val userEmailLiveData: LiveData<PromptUserEmail> = MediatorLiveData<PromptUserEmail>().apply {
        addSource(userInfo) {
            fetchUserEmail()
            this.value = PromptUserEmail(it?.email?:"",showEmail)
        }
    }
    data class PromptUserEmail(val email:String,val show:Boolean)

    val promptUserName = _promptUserName as LiveData<PromptUserDetails>

    // Resolves the delivery place from three database streams: the saved checkout row (for the
    // address name), the selected place, and a place looked up by name. Each emission recomputes
    // the result through getPlace from the latest values held in the local variables.
    val addressLiveData = MediatorLiveData<Place?>().apply {
        var placeName: String? = null
        var place: Place? = null
        var selectedPlace: Place? = null
        addSource(App.buyNGoDatabase.onlineCheckoutDao().getObservableCheckoutInfo(storeId))
        {
            placeName = it?.deliveryAddressComponents?.name
            value = getPlace(placeName,place,selectedPlace)
        }
        addSource(App.buyNGoDatabase.placeDao().getObservablePlace(true))
        {
            selectedPlace = it
            value = getPlace(placeName,place,selectedPlace)
        }
        App.buyNGoDatabase.placeDao().getObservablePlaceByName(placeName ?: "").let {
            addSource(it)
            {
                place = it
                value = getPlace(placeName,place,selectedPlace)
            }
        }
    }
    // With a saved address name, the named place wins and the selected place is the fallback;
    // without a name, only the selected place counts. Example: name set, named place null,
    // selected place P gives P.
    private fun getPlace(placeName: String?,place: Place?,selectedPlace: Place?): Place?
    {
        return if (placeName != null)
            place?.let { place } ?: selectedPlace?.let { selectedPlace }
        else
            selectedPlace
    }

    internal val _navigation = SingleLiveEvent<Navigation>()
    val navigation = _navigation as LiveData<Navigation>

    // Starts as null; recalculateTimeSlots and setDeliveryTimeSlot post the slot to show.
    private val _timeSlot = MutableLiveData<TimeSlotInfo?>(null)
    val timeSlot = _timeSlot as LiveData<TimeSlotInfo?>

    // Writes both the saved checkout row and the request, so the wallet choice is both sent and
    // restored. The getter reads checkOutModel too, so it needs that property to be assigned;
    // sendConversionEvent uses it to pick the total with or without the wallet.
    var useWallet: Boolean
        get() = checkOutModel.useWallet ?: false
        set(useWallet) {
            checkOutModel.useWallet = useWallet
            orderRequest.redeemWallet = useWallet
        }
    // Each getter reads its text from remote config on every access; discountMessage falls back to
    // a built-in text with a %d placeholder when the remote value is blank.
    val discountError get() = RemoteConfigManager.geLanguageString("Checkout_promisedDiscountCouldNotBeAppliedLabelText")
    val walletInfoMessage get() = RemoteConfigManager.geLanguageString("SwanWallet_pleaseNotDescriptionText")
    val discountMessage get() = RemoteConfigManager.geLanguageString("UseWalletOption_infoLabelText").ifBlank { "Net Amount should be more than %d AED to redeem the wallet credits." }
    val promoCodeError get() = RemoteConfigManager.geLanguageString("Checkout_promisedPromoCodeNotAppliedLabelText")

    // Null until a payment method is set on the request; setDeliveryTimeSlot uses it to decide
    // whether the cash-on-delivery fee is added.
    val selectedPaymentType: PaymentType?
        get() = orderRequest.paymentMethod?.let { PaymentType(it, orderRequest.card) }

    /// Main properties

    lateinit var store: OnlineShoppingStore
    // The slot currently in effect, or null for instant delivery; enablePlaceOrderButton needs
    // either this or the instant option to be selected.
    var deliveryTimeSlotSelected: DayTimeSlot? = null
    // The row saved to the database on ON_STOP. It is assigned only inside the init coroutine, so
    // reading it earlier throws UninitializedPropertyAccessException.
    lateinit var checkOutModel: OnlineOrderCheckoutEntity
    // True when the saved checkout row is reused; it also decides whether a saved instant-delivery
    // choice counts as selected.
    private var shouldPaymentMethodBeRestore = false
    var isTodayOrder: Boolean? = null
    // Has no initializer, so init must assign it. While it is true, the next successful summary
    // takes the shouldUpdate branch of recalculateTimeSlots, which then sets it to false.
    private var deliveryIsNotFilled: Boolean
    // Read from the database in init. When true, loadPreOrderSummary hands the summary to the
    // edit-order overload, and getUserCards prefers the last used payment method.
    var isOrderEdit = false
    // cancelOrder sets it just before deleting the saved rows.
    internal var doNotSaveCheckoutInfoOnExit = false

    /// Initialization

    init
    {
        // Everything that needs the store runs in this coroutine, in this order: store lookup,
        // restore of the saved row, summary, coupon list, default payment method, name fallback
        // and coupon re-apply.
        launch {
            loadingProgressBar.postValue(true)
            // A missing store throws here and ends the coroutine, which leaves store and
            // checkOutModel unassigned.
            this@OnlineShoppingCheckoutViewModel.store = DataProvider.getCheckedInStoreById(storeId).toOnlineShoppingStore
                    ?: throw RuntimeException("No store info in database")
            _deliveryStore.postValue(this@OnlineShoppingCheckoutViewModel.store)
            isOrderEdit = App.buyNGoDatabase.onlineCheckoutDao().editOrderStatus(store.id)

            // Request fields that come straight from the store are filled before anything is sent.
            orderRequest.storeId = store.id
            orderRequest.ageConfirmed = store.ageConfirmed
            orderRequest.storeDeliveryAreaId = store.storeDeliveryAreaId

            val checkOutModel: OnlineOrderCheckoutEntity? = App.buyNGoDatabase.onlineCheckoutDao().getCheckoutInfo(storeId)
            // A saved row is reused only when its storeId equals the loaded store's id. Example:
            // constructor storeId 12, loaded store id 15, and a row stored with storeId 12 gives a
            // fresh OnlineOrderCheckoutEntity(15).
            this@OnlineShoppingCheckoutViewModel.checkOutModel = if (checkOutModel == null || checkOutModel.storeId != store.id)
                OnlineOrderCheckoutEntity(store.id)
            else
            {
                this@OnlineShoppingCheckoutViewModel.shouldPaymentMethodBeRestore = true
                checkOutModel
            }
            isTodayOrder = this@OnlineShoppingCheckoutViewModel.checkOutModel.isTodayOrder
            placeName = this@OnlineShoppingCheckoutViewModel.checkOutModel.deliveryAddressComponents?.name

            orderRequest.deliveryComments = this@OnlineShoppingCheckoutViewModel.checkOutModel.deliveryComments
            // In these lines, checkOutModel is the local nullable row read above, not the
            // property; the store's instant option is the fallback when no row exists.
            orderRequest.instantDeliveryOption = checkOutModel?.instantDeliveryOption ?: store.instantDeliveryOption
            // The elvis operator binds tighter than &&, so this is the restore flag AND the saved
            // instant option, and it is false when either is missing.
            orderRequest.instantDeliveryOptionSelected = shouldPaymentMethodBeRestore && checkOutModel?.instantDeliveryOption ?: false
            // Slot-based delivery takes the saved slot or else the store's next delivery date.
            // deliveryTimeSlotSelected takes only the saved slot, so with none saved, the button
            // stays off until a slot is set.
            if (!orderRequest.instantDeliveryOption)
            {
                this@OnlineShoppingCheckoutViewModel.orderRequest.deliveryTimeSlot = checkOutModel?.deliveryTimeSlot ?: store.getNextDeliveryDate()
                deliveryTimeSlotSelected = checkOutModel?.deliveryTimeSlot
            }
            // This first summary is requested while the promo state is still NoPromoCode, so it
            // carries no coupon; the coupon steps below load it again.
            loadPreOrderSummary()
            getPromoCodes()
            getUserCards(store)
            if (this@OnlineShoppingCheckoutViewModel.firstName.isEmpty())
            {
                setFirstName(this@OnlineShoppingCheckoutViewModel.checkOutModel.userFirstName ?: "")
            }
            // Coupon order: a coupon row stored in the database is validated with setPromoCode;
            // otherwise the code saved in checkOutModel is checked with the server; otherwise the
            // summary is loaded again. Both let blocks return Unit, which is not null, so a branch
            // that runs stops the chain.
            App.buyNGoDatabase.onlinePromotionsDao().getPromotionsByPromoType(PromoType.coupon).firstOrNull()?.let {
                val basketInfo = App.buyNGoDatabase.onlineBasketDao().getBasketInfo(storeId)
                setPromoCode(it.toPromotion(),basketInfo)
            }
            ?: this@OnlineShoppingCheckoutViewModel.checkOutModel.couponCode?.let { validateAndSavePromoCode(it) }
            ?: loadPreOrderSummary()
        }

        showEmail = sharedPrefs.userInfo_2?.email.isNullOrEmpty()
        deliveryIsNotFilled = true
    }

    internal suspend fun addAddress(place: Place)
    {
        // Places already synchronized are not sent again. A place with no backend form is skipped;
        // a success is ignored and a failure is shown by handleAddAddressError.
        if (place.isSynchronized)
            return

        val backendPlace = place.toBackendPlace() ?: return

        DataProvider.addUserAddress(backendPlace).checkResultSusp(
                onSuccess = {
                },
                onError = {
                    handleAddAddressError(it)
                }
        )
    }

    // Shows progress and asks the server to start adding a card; a success opens the card entry
    // screen, and a failure goes to showCardError.
    private fun addCardOnline()
    {
        launch {
            loadingProgressBar.postValue(true)
            DataProvider.addCardOnline().checkResultSusp(
                    onSuccess = {
                        showAddCardScreen(it)
                    },
                    onError = {
                        showCardError(it)
                    }
            )
        }
    }

    /// actions derived from interface

    internal fun getPromoCodeAsString() = (_promoCode.value as? PromoCodeViewState.PromoCode)?.promoInfo?.promo?.conditions?.code

    // Chooses the default payment method. Every pick goes through setPaymentMethod with
    // isStorePaymentMethod set to true, so no coupon re-check starts. Order: the last used method
    // for an edited order, then the saved row's method if the store offers it or it is NEW_CARD,
    // then ONLINE_PAYMENTS with the first saved card, else SELECT_PAYMENT_METHOD.
    private fun getUserCards(store: OnlineShoppingStore)
    {
        // The store's method names as PaymentMethods values, used only for the contains checks
        // below.
        val paymentOrder = store.paymentMethods.map {
            it.toPaymentMethod()
        }
        val storePaymentMethod = sharedPrefs.lastUsedPaymentMethod
        val userCard = sharedPrefs.userInfo_2?.creditCards?.getOrNull(0)
        fun populatePaymentMethod(pType: PaymentMethods, card: CreditCard?, isStorePaymentMethod: Boolean)
        {
            setPaymentMethod(pType, card, isStorePaymentMethod)
            _paymentType.postValue(PaymentType(pType, card))
        }

        fun populateDefaultPaymentMethod()
        {
            if (isOrderEdit && storePaymentMethod != null)
            {
                populatePaymentMethod(storePaymentMethod.type, storePaymentMethod.card, true)
                return
            }

            checkOutModel.paymentType?.let {
                if (paymentOrder.contains(it.type))
                {
                    populatePaymentMethod(it.type, it.card, true)
                    return
                }
                else if (it.type == PaymentMethods.NEW_CARD)
                {
                    populatePaymentMethod(it.type, it.card, true)
                    return
                }
            }

            // Example: the store offers ONLINE_PAYMENTS and the user has two saved cards, so the
            // first card is chosen; with no card, the user must pick a method.
            if (paymentOrder.contains(PaymentMethods.ONLINE_PAYMENTS))
            {
                if (userCard == null)
                    populatePaymentMethod(PaymentMethods.SELECT_PAYMENT_METHOD, null, true)
                else
                    populatePaymentMethod(PaymentMethods.ONLINE_PAYMENTS, userCard, true)
            }
            else
                populatePaymentMethod(PaymentMethods.SELECT_PAYMENT_METHOD, null, true)
        }
        populateDefaultPaymentMethod()
    }

    // A failure leaves promoList unchanged.
    private fun getPromoCodes()
    {
        launch {
            val result = DataProvider.getOnlineShoppingPromotionsRelevant(storeId)
            result.checkResultSusp(
                    onSuccess = {
                        _promoList.postValue(it.publicCoupons)
                    },
                    onError = {
                    }
            )
        }
    }

    // Sends the applied coupon, the delivery option, the area id (-1 when the store has none), the
    // store id and the order id, plus the slot's day name and slot id when a slot is set.
    internal suspend fun loadPreOrderSummary()
    {
        Log.d("PRE_ORDER", "loading pre-order")
        loadingProgressBar.postValue(true)
        // The day name is the enum name lowercased and then capitalized, so MONDAY becomes Monday;
        // with no slot, both the day and the slot id are null.
        DataProvider.getPreOrderSummary(
            promoCodeAsString = getPromoCodeAsString(),
            instantDeliveryOption = orderRequest.instantDeliveryOption,
            storeDeliveryAreaId = store.storeDeliveryAreaId?.toLong()
                ?: -1,
            storeId = store.id.toLong(),
            deliveryDay = orderRequest.deliveryTimeSlot?.safeLocalDate?.dayOfWeek?.name?.toLowerCase()?.capitalize(),
            timeSlotId = orderRequest.deliveryTimeSlot?.timeSlotId,
            orderId = checkOutModel.orderId
        ).checkResultSusp(
            onSuccess = {
                // An edited order keeps its own delivery (LoadPreOrderSummary); a new one picks the next.
                if (isOrderEdit) return@checkResultSusp loadPreOrderSummary(it)
                // Set at once (this runs on the main thread): the time slot step below recalculates
                // the summary it reads and posts it again.
                _preOrderSummary.value = it
                loadingProgressBar.postValue(false)
                recalculateTimeSlots(it, deliveryIsNotFilled)
            },
            onError = {
                loadingProgressBar.postValue(false)
            }
        )
    }

    // Merges the summary's delivery hours and slots into store. It then either picks the next slot
    // (shouldUpdate, the first load) or restores the saved choice.
    internal fun recalculateTimeSlots(
            orderSummary: OnlinePaymentSummary,
            shouldUpdate: Boolean
    )
    {
        // Opening and closing times are copied only when the summary has a value that is non-null
        // and different, so a missing value keeps the store's own.
        if (store.closeDeliveryTime != orderSummary.closeDeliveryTime && orderSummary.closeDeliveryTime != null)
            store.closeDeliveryTime = orderSummary.closeDeliveryTime
        if (store.openDeliveryTime != orderSummary.openDeliveryTime && orderSummary.openDeliveryTime != null)
            store.openDeliveryTime = orderSummary.openDeliveryTime

        if (shouldUpdate)
        {
            deliveryIsNotFilled = false
            store.timeslot = orderSummary.timeSlots
            store.workingInstantDeliveryHours = orderSummary.workingInstantDeliveryHours
            val isExpress = store.isExpressDeliveryDate()
            // getNextDeliveryDate applies the store's skip and cut-off settings; missing counts
            // become 0.
            val deliveryTimeSlot = getNextDeliveryDate(store.timeslot, store.skipTime?.toLong() ?: 0, store.skipSlot
                    ?: 0, store.skipDay, store.skipDayCount ?: 0, store.cutOffEnabled)
            setDeliveryTimeSlot(isExpress, deliveryTimeSlot)

            // With neither express delivery nor any slot, delivery data is cleared in both the
            // saved row and the request, including the comments.
            if (!isExpress && deliveryTimeSlot == null)
            {
                checkOutModel.instantDeliveryOption = false
                checkOutModel.deliveryTimeSlot = null
                checkOutModel.deliveryComments = ""
                orderRequest.instantDeliveryOption = false
                orderRequest.deliveryTimeSlot = null
                orderRequest.deliveryComments = ""
            }
            enablePlaceOrderButton()
        }
        else
        {
            // This branch updates the store's slot lists and keeps the saved choice while it is
            // still valid.
            store.timeslot = orderSummary.timeSlots
            store.workingInstantDeliveryHours = orderSummary.workingInstantDeliveryHours
            val isExpress = store.isExpressDeliveryDate()
            val nextTimeslot = getNextDeliveryDate(store.timeslot, store.skipTime?.toLong() ?: 0, store.skipSlot
                    ?: 0, store.skipDay, store.skipDayCount ?: 0, store.cutOffEnabled)
            // Checks that the saved slot id still appears among the summary's slots; if it does
            // not, the final else posts no slot.
            val chosenCustomSlot = store.timeslot?.firstOrNull {
                it.containsValue(checkOutModel.deliveryTimeSlot?.timeSlotId)
            }
            val checkoutInstantDelivery = checkOutModel.instantDeliveryOption
            // Cases in order: a saved instant choice, then a saved slot that is still offered,
            // then nothing.
            if (checkOutModel.instantDeliveryOptionSelected)
            {
                _timeSlot.postValue(TimeSlotInfo(store, true, null, true))
            }
            else if (checkOutModel.deliveryTimeSlot != null && chosenCustomSlot != null)
            {
                val slot = checkOutModel.deliveryTimeSlot ?: nextTimeslot
                // Express delivery is still open and the saved row chose instant, so instant
                // delivery is restored.
                if (isExpress && checkoutInstantDelivery)
                {
                    setDeliveryTimeSlot(true, null)
                    _timeSlot.postValue(TimeSlotInfo(store, true, null, true))
                }
                else if (nextTimeslot != null)
                {
                    hasSlots(store.timeslot,
                            currentDateTime = nextTimeslot.safeLocalDate
                                    ?: LocalDateTime.now(),
                            skipTime = store.skipTime?.toLong() ?: 0,
                            skipSlot = store.skipSlot ?: 0,
                            fromCheckout = store.skipDay,
                            skipDayCount = store.skipDayCount ?: 0,
                            cutOffEnabled = store.cutOffEnabled,
                            timeFrom = nextTimeslot.timeFrom,
                            timeTo = nextTimeslot.timeTo
                    )
                    if (slot != null)
                    {
                        // the saved slot is dropped once its start time has passed today, or its day has passed
                        val slotStartHasPassed = slot.run {
                            val currentTime = LocalTime.now()
                            // Example: slot timeFrom 9:30 today with the clock at 10:00; 10:00 is
                            // not before 9:30 and the day matches, so the next slot is used
                            // instead. A slot dated yesterday is dropped by the date check.
                            currentTime.isBefore(LocalTime.parse(this.timeFrom, DateTimeFormatter.ofPattern("H:mm"))).let {
                                !it
                                        &&
                                        (slot.safeLocalDate?.dayOfYear == LocalDateTime.now().dayOfYear)
                            }
                        } || slot.safeLocalDate?.toLocalDate()?.isBefore(LocalDate.now()) == true
                        if (slotStartHasPassed)
                        {
                            setDeliveryTimeSlot(false, nextTimeslot)
                            _timeSlot.postValue(TimeSlotInfo(store, false, null, false))
                        }
                        else
                        {
                            setDeliveryTimeSlot(false, slot)
                            _timeSlot.postValue(TimeSlotInfo(store, false, slot, true))
                        }
                    }
                    else
                    {
                        setDeliveryTimeSlot(false, nextTimeslot)
                        _timeSlot.postValue(TimeSlotInfo(store, false, null, false))
                    }
                }
            }
            else
            {
                _timeSlot.postValue(TimeSlotInfo(store, false, null, false))
            }
        }
    }

    // Saved to preferences so that getUserCards can restore it when an order is edited; when no
    // method is set, it is stored as SELECT_PAYMENT_METHOD.
    internal fun saveLastUsedPaymentMethod()
    {
        sharedPrefs.lastUsedPaymentMethod = PaymentType(
            orderRequest.paymentMethod ?: PaymentMethods.SELECT_PAYMENT_METHOD,
            orderRequest.card
        )
    }

    // Reports the total with the wallet applied when useWallet is on, and the total without it
    // otherwise; the total is 0.0 when there is no summary.
    internal fun sendConversionEvent(context: Context)
    {
        var grandTotal = _preOrderSummary.value?.grandTotal?.toDouble() ?: 0.0

        if (!useWallet) {
            grandTotal = (_preOrderSummary.value?.grandTotalWithoutWallet?.toDouble() ?: 0.0)
        }

        AnalyticsHelper.sendConversionEvent(
            grandTotal,
            "Grocery",
            context.getString(R.string.conversion_adjust)
        )
    }

    // Checks a stored coupon against the current payment method, summary and basket. A valid one
    // becomes the promo state and is reported to analytics; an invalid one is deleted from the
    // database, cleared and warned about. The summary is reloaded in both cases.
    internal suspend fun setPromoCode(code: OnlineShoppingPromoCode,basketInfo: OnlineBasketDao.BasketInfo?)
    {
        val promoCodeViewState =
                code.validatePromoCode(orderRequest.paymentMethod,preOrderSummary.value,basketInfo)
        when (promoCodeViewState)
        {
            is PromoCodeDescription.ValidPromoCode ->
            {
                // Set before the summary below is asked for, which sends this code.
                withContext(Dispatchers.Main){ _promoCode.value = PromoCodeViewState.PromoCode(promoCodeViewState) }
                withContext(Dispatchers.Main){App.analyticsManager.sendEvent(SegmentAnalyticsHelper.getCouponApplied(couponCode = promoCodeViewState.promo?.conditions?.code))}
            }
            is PromoCodeDescription.InvalidPromoCode ->
            {
                // Deleted on the IO dispatcher, so init and setPaymentMethod do not find it again.
                withContext(Dispatchers.IO){App.buyNGoDatabase.onlinePromotionsDao().deletePromoByType(PromoType.coupon)}
                withContext(Dispatchers.Main){_promoCode.value = PromoCodeViewState.NoPromoCode}
                _warningMessage.postValue(Pair(WarningType.PROMO_CODE,""))
            }
        }
        loadPreOrderSummary()
    }

    // Applies only to an order being edited: without an orderId, nothing is sent. After the server
    // cancels the edit, the basket and the saved checkout rows for the store are deleted.
    fun cancelOrder()
    {
        launch {
            val orderId = checkOutModel.orderId ?: return@launch
            withContext(Dispatchers.Main){App.analyticsManager.sendEvent(SegmentAnalyticsHelper.getExistingCancelOrderRejected(orderId))}
            OnlineShoppingCartsManager.cancelEditOrder(orderId).checkResultSusp(
                    onSuccess = {
                        launch {
                            // Set before the deletes, so an ON_STOP save cannot write the row
                            // back.
                            doNotSaveCheckoutInfoOnExit = true
                            withContext(Dispatchers.IO){
                                Log.d("BasketData","Basket Cleared 3")
                                App.buyNGoDatabase.onlineBasketDao().clearBasketForStore(storeId)

                                // Deleted under both the constructor storeId and the loaded
                                // store's id, so no row remains under either id.
                                App.buyNGoDatabase.onlineCheckoutDao().deleteDataForStore(storeId)
                                App.buyNGoDatabase.onlineCheckoutDao().deleteDataForStore(store.id)
                            }
                        }
                    },
                    onError = {}
            )
        }
    }

    // Deletes the stored coupon, clears the state and reloads the summary, which then carries no
    // coupon code.
    fun clearPromoCode()
    {
        launch {
            App.buyNGoDatabase.onlinePromotionsDao().deletePromoByType(PromoType.coupon)
            withContext(Dispatchers.Main){_promoCode.value = PromoCodeViewState.NoPromoCode}
            loadPreOrderSummary()
        }
    }

    // All of these must hold: a slot or instant delivery chosen, a first name (stored or typed), a
    // non-blank email, a method other than SELECT_PAYMENT_METHOD, and a valid address. Example: a
    // slot set, name and email present and a card chosen, but no address yet, gives false.
    fun enablePlaceOrderButton()
    {
        if ((this.deliveryTimeSlotSelected != null || orderRequest.instantDeliveryOptionSelected) &&
                (sharedPrefs.userInfo_2?.firstName?.isNotBlank()?:false || firstName.isNotEmpty()))
        {
            if (!userEmail.isBlank() && orderRequest.paymentMethod != PaymentMethods.SELECT_PAYMENT_METHOD)
                _placeOrderButtonState.postValue(addressLiveData.value?.isValid() ?: false)
            else
                _placeOrderButtonState.postValue(false)
        }
        else
            _placeOrderButtonState.postValue(false)
    }

    // Called from userEmailLiveData on each change of the user info.
    private fun fetchUserEmail()
    {
        userEmail = sharedPrefs.userInfo_2?.email ?: ""
    }

    // Sends the checkout-step analytics event first, then either starts card entry or places the
    // order.
    fun onPlaceOrderButtonPressed(context: Context)
    {
        App.analyticsManager.sendEvent(
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_CHECKOUT_STEP_COMPLETED.eventName,
                AnalyticsProviderType.SEGMENT
            )
                .with("store_name", store.name ?: "")
                .with("store_address", store.address ?: "")
                .with("delivery_slot", orderRequest.getAnalyticsDeliveryDate(store.instantDeliveryTime?.convertMsToSeconds() ?: 0))
                .with("payment_method", orderRequest.paymentMethod?.name ?: "")
        )

        // A NEW_CARD choice without a card goes through card entry first; addCardOnline opens it.
        if (orderRequest.paymentMethod == PaymentMethods.NEW_CARD && orderRequest.card == null)
            addCardOnline()
        else
            placeOrder(context)
    }

    // Does nothing until a slot or the instant option exists; the basket total (zero without a
    // summary) goes to the picker.
    fun openDeliveryTimePicker()
    {
        if (orderRequest.deliveryTimeSlot != null || orderRequest.instantDeliveryOption)
        {
            val bill = preOrderSummary.value?.basketTotal ?: BigDecimal.ZERO
            _navigation.postValue(Navigation.OpenDeliveryTimePicker(store, bill))
        }
    }

    // Returns without navigating when no payment method is set, through the return inside the
    // argument list.
    fun openPaymentMethodSelector()
    {
        val summaryValue = _preOrderSummary.value
        _navigation.postValue(Navigation.OpenPaymentMethodSelector(storeId,PaymentType(orderRequest.paymentMethod?:return,orderRequest.card),summaryValue?.codFee))
    }

    // Opens the coupon dialog only when a real payment method is shown and both the summary and
    // the request's method exist; without a method, it shows a prompt when a context is given.
    fun openPromoCodeDialog(context : Context?)
    {
        if(paymentType.value != null && paymentType.value?.type != PaymentMethods.SELECT_PAYMENT_METHOD)
        {
            val summaryValue = this.preOrderSummary.value ?: return
            val promoList = this.promoList.value
            val payMethod = orderRequest.paymentMethod ?: return
            _navigation
                    .postValue(Navigation.OpenAddPromoCodeDialog(payMethod,summaryValue,promoList))
        }
        else if (context != null)
        {
            _errorMessage.postValue(Error.Generic(context.getString(R.string.please_choose_payment_method)))
        }
    }

    // Copies the selected place into the request, fetches a fresh summary and lets
    // handlePreOrderSummary finish. Without a selected place, the request keeps its earlier
    // address.
    fun placeOrder(context: Context)
    {
        launch {
            loadingProgressBar.postValue(true)
            val place = DataProvider.getSelectedPlace()
            if (place != null)
            {
                orderRequest.location = LatLng(place.lat, place.lon)
                // Country code is preferred over the country name, a blank building is sent as
                // null, and the apartment comes from the user's own input.
                place.address?.let {
                    orderRequest.deliveryAddressComponents = DeliveryAddressComponents(
                            name = it.name,
                            apartmentNumber = place.userInput,
                            country = it.countryCode ?: it.countryName,
                            locality = it.locality,
                            sublocality = it.subLocality,
                            building = it.building?.let { if (it.isBlank()) null else it },
                            street = it.street,
                            streetNumber = it.streetNumber,
                            addressTypes = it.addressTypes,
                            locationType = it.location_type
                    )
                }
                orderRequest.deliveryAddress = place.addressToDisplay().shortFormat
            }

            // The summary is fetched again just before placing the order, so the totals match the
            // current request.
            DataProvider.getPreOrderSummary(
                promoCodeAsString = getPromoCodeAsString(),
                instantDeliveryOption = orderRequest.instantDeliveryOption,
                storeDeliveryAreaId = store.storeDeliveryAreaId?.toLong()
                    ?: -1,
                storeId = store.id.toLong(),
                deliveryDay = orderRequest.deliveryTimeSlot?.localDate?.dayOfWeek?.name?.toLowerCase()?.capitalize(),
                timeSlotId = orderRequest.deliveryTimeSlot?.timeSlotId,
                orderId = checkOutModel.orderId
            ).checkResultSusp(
                onSuccess = {
                    // Places the order only when the totals on screen still match this summary.
                    handlePreOrderSummary(this@OnlineShoppingCheckoutViewModel, this@OnlineShoppingCheckoutViewModel, place, context, it)
                },
                onError = {
                    loadingProgressBar.postValue(false)
                }
            )
        }
    }

    fun fetchAvailablePaymentMethods() {
        launch {
            // Lists the store's methods without ONLINE_PAYMENTS, which the saved cards stand for
            // where the store takes a new card. The list is empty when the store is not found.
            val availablePaymentMethods = ArrayList(DataProvider.getCheckedInStoreById(storeId)?.paymentMethods?.asSequence()?.filter { it != PaymentMethods.ONLINE_PAYMENTS.name }?.mapNotNull { it.toPaymentMethod() }?.map { PaymentType(it) }?.toCollection(
                ArrayList()
            ) ?: arrayListOf())
            // Example: the store offers NEW_CARD and CASH_AFTER_DELIVERY and the user has two
            // saved cards, which gives four entries with the two cards last.
            if (availablePaymentMethods.any { it.type == PaymentMethods.NEW_CARD }) {
                availablePaymentMethods.addAll(
                    App.prefs.userInfo_2?.creditCards?.map {
                        PaymentType(PaymentMethods.ONLINE_PAYMENTS, it)
                    } ?: arrayListOf()
                )
            }
            _availablePaymentMethods.postValue(availablePaymentMethods)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun saveCheckOutInfo()
    {
        // Skipped after an order is placed or cancelled, so deleted checkout data is not
        // re-inserted, and before the init coroutine has assigned checkOutModel.
        if (!doNotSaveCheckoutInfoOnExit && this@OnlineShoppingCheckoutViewModel::checkOutModel.isInitialized)
        {
            Log.e("SAVE","1")
            // GlobalScope is not cancelled together with the view model, so the write can finish
            // after it is cleared.
            GlobalScope.launch {
                Log.e("SAVE","2")
                App.buyNGoDatabase.onlineCheckoutDao().saveCheckoutInfo(this@OnlineShoppingCheckoutViewModel.checkOutModel)
                Log.e("SAVE","3")
            }
        }
    }

    // Empty text is ignored, so this never clears a comment; checkOutModel is written only once
    // init has assigned it.
    fun setDeliveryComment(deliveryComment: String)
    {
        if(deliveryComment.isEmpty()) return
        this@OnlineShoppingCheckoutViewModel.orderRequest.deliveryComments = deliveryComment
        if (this@OnlineShoppingCheckoutViewModel::checkOutModel.isInitialized)
        {
            this@OnlineShoppingCheckoutViewModel.checkOutModel.deliveryComments = deliveryComment
        }

    }

    // Writes the choice to the request, recomputes the service fee into the cached summary and
    // posts it, re-checks the button, posts the slot with savedTimeSlot set to true, and stores
    // the choice in checkOutModel.
    fun setDeliveryTimeSlot(instantDeliveryOption: Boolean, timeSlot: DayTimeSlot?)
    {
        val summaryValue = this.preOrderSummary.value
        orderRequest.instantDeliveryOption = instantDeliveryOption
        // rawOffset is the zone's standard offset, without daylight saving.
        orderRequest.gmt = (Calendar.getInstance().timeZone.rawOffset).convertMSToTimeZone()
        if (instantDeliveryOption)
        {
            // Instant delivery drops any slot from both the request and the selection.
            orderRequest.deliveryTimeSlot = null
            deliveryTimeSlotSelected = null
            orderRequest.instantDeliveryOptionSelected = true
            checkOutModel.instantDeliveryOptionSelected = true
            val codFee = calculateServiceFee(store, summaryValue?.basketTotal, true).toString()
            // The cash-on-delivery fee is kept only when that method is selected; otherwise it is
            // zero.
            if (selectedPaymentType?.type == PaymentMethods.CASH_AFTER_DELIVERY)
                summaryValue?.recalculate(BigDecimal(codFee), summaryValue.codFee)
            else
                summaryValue?.recalculate(BigDecimal(codFee), BigDecimal.ZERO)
        }
        else
        {
            // A null slot leaves the request's previous slot in place, while checkOutModel below
            // is set to null.
            if (timeSlot != null)
            {
                orderRequest.deliveryTimeSlot = timeSlot
                deliveryTimeSlotSelected = timeSlot
            }
            val serviceCharges = calculateServiceFee(store, summaryValue?.basketTotal, false, timeSlot?.serviceFee?.takeIf { timeSlot != null }?.toRounded3Double()).toString()
            if (selectedPaymentType?.type == PaymentMethods.CASH_AFTER_DELIVERY)
                summaryValue?.recalculate(BigDecimal(serviceCharges), summaryValue.codFee)
            else
                summaryValue?.recalculate(BigDecimal(serviceCharges), BigDecimal.ZERO)
            orderRequest.instantDeliveryOptionSelected = false
            checkOutModel.instantDeliveryOptionSelected = false
        }
        // recalculate changes the summary in place; posting it lets observers see the new totals.
        summaryValue?.let{ _preOrderSummary.postValue(it) }

        enablePlaceOrderButton()
        _timeSlot.postValue(TimeSlotInfo(store, instantDeliveryOption, timeSlot, true))
        checkOutModel.instantDeliveryOption = instantDeliveryOption
        checkOutModel.deliveryTimeSlot = timeSlot
    }

    // Only a change writes checkOutModel and updates the prompt; the button is re-checked on every
    // call.
    fun setFirstName(name: String)
    {
        val shouldSet = this.firstName != (name)
        this.firstName = name
        if (shouldSet)
        {
            checkOutModel.userFirstName = name
            _promptUserName.postValue(PromptUserDetails(firstName, true))
        }
        enablePlaceOrderButton()
    }

    // Sets the method and card on the request and the saved row, recalculates the fees in the
    // summary, and posts the new method.
    fun setPaymentMethod(paymentMethod: PaymentMethods, card: CreditCard?, isStorePaymentMethod: Boolean)
    {
        // Only a user change to a different method re-checks the stored coupon, since
        // validatePromoCode takes the method; defaults from getUserCards pass true and skip this.
        val paymentMethodUpdated = !isStorePaymentMethod && paymentMethod != orderRequest.paymentMethod
        val summaryValue = preOrderSummary.value
        orderRequest.paymentMethod = paymentMethod
        orderRequest.card = card
        // A card without a recurrenceId keeps the request's previous value.
        card?.recurrenceId?.let { orderRequest.recurrenceId = it }
        checkOutModel.paymentType = PaymentType(orderRequest.paymentMethod
                ?: PaymentMethods.CASH_AFTER_DELIVERY, orderRequest.card)
        enablePlaceOrderButton()
        if (summaryValue != null)
        {
            // The service fee is kept; the COD fee counts only for CASH_AFTER_DELIVERY.
            if (paymentMethod == PaymentMethods.CASH_AFTER_DELIVERY)
                summaryValue.recalculate(summaryValue.serviceFee ?: BigDecimal.ZERO, summaryValue.codFee)
            else
                summaryValue.recalculate(summaryValue.serviceFee ?: BigDecimal.ZERO, BigDecimal.ZERO)
            _preOrderSummary.postValue(summaryValue)
        }
        _paymentType.postValue(PaymentType(paymentMethod, card))
        if(paymentMethodUpdated)
        {
            launch {
                App.buyNGoDatabase.onlinePromotionsDao()
                        .getPromotionsByPromoType(PromoType.coupon)
                        .firstOrNull()?.let {
                            val basketInfo = App.buyNGoDatabase.onlineBasketDao().getBasketInfo(storeId)
                            setPromoCode(it.toPromotion(),basketInfo)
                        }
            }
        }
    }

    // Checks a typed coupon with the server; a valid one replaces the stored coupon row on IO and
    // is then passed to onPromoCodeValid.
    fun validateAndSavePromoCode(promoCode: String)
    {
        _promoCodeState.postValue(PromoCodeState.ShowProgress)
        launch {
            // NEW_CARD and a missing method are both checked as ONLINE_PAYMENTS.
            val paymentMethod = if (orderRequest.paymentMethod == PaymentMethods.NEW_CARD) PaymentMethods.ONLINE_PAYMENTS
            else orderRequest.paymentMethod ?: PaymentMethods.ONLINE_PAYMENTS
            DataProvider.checkIfCouponIsValid(CouponCheckRequest(promoCode, storeId, paymentMethod)).checkResultSuspWithoutMain(
                    onSuccess = {
                        launch {
                            onPromoCodeValid(withContext(Dispatchers.IO) { it.persist() })
                        }
                    },
                    onError = {
                        // The error's details give the code, the minimum basket value and the
                        // brands, and the summary is reloaded.
                        onPromoCodeInvalid(it)
                    }
            )
        }
    }

    /**
     * Keeps the checked coupon as the only coupon row, under this store, and returns it.
     */
    private fun OnlineShoppingPromoCode.persist(): OnlineShoppingPromoCode {
        // init and setPaymentMethod read this row back with firstOrNull.
        App.buyNGoDatabase.onlinePromotionsDao().deletePromoByType(PromoType.coupon)
        App.buyNGoDatabase.onlinePromotionsDao().addPromotions(toOnlinePromotion(storeId))
        return this
    }

    companion object
    {
        const val ERROR_NOT_FOUND = "couponNotFoundError"
        const val ERROR_DOES_NOT_FIT_SUCH_PAYMENT_METHOD = "couponDoesntFitSuchPaymentMethodError"
        const val ERROR_HAS_NOT_REACHED_MIN_BASKET = "couponHasNotReachedMinBasketValueError"
        const val ERROR_HAS_BEEN_OVERUSED = "couponCodeHasBeenOverusedError"
        const val ERROR_HAS_BEEN_OVERUSED_BY_USER = "couponHasBeenOverusedByUserError"
        const val ERROR_BRAND_DONT_MATCH_BASKET = "couponAssignedBrandsDontMatchBasketError"
        const val ERROR_HAS_BEEN_EXPIRED = "couponHasBeenExpiredError"
    }

    // validateAndSavePromoCode posts ShowProgress here before the server check starts.
    internal val _promoCodeState = SingleLiveEvent<PromoCodeState>()
    val promoCodeState : LiveData<PromoCodeState> = _promoCodeState

}
