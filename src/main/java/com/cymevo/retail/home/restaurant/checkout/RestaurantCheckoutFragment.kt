/*
 * Drives the restaurant checkout screen: it renders what a shared RestaurantCheckoutViewModel
 * exposes through LiveData and passes the user's taps and text edits back to that view model. The
 * order summary, payment method, address, delivery slot, promo code, e-mail and error or warning
 * streams each have their own observer that writes into the synthetic views of
 * fragment_restaurant_checkout. Navigation events from the view model become NavController
 * destinations, and the add-card result comes back through onNavigationResult, which sets the card
 * and places the order. Grand total and VAT are written first by loadOrderSummary and then
 * possibly overwritten by populateWallet, so those two must keep running in that order.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.grocery.checkout.OnlineShoppingCheckoutFragment.TimeSlot
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.home.restaurant.cart.RestaurantCartItemsFragmentArgs
import com.cymevo.retail.home.restaurant.model.PreOrderSummary
import com.cymevo.retail.home.restaurant.model.calculateVat
import com.cymevo.retail.home.restaurant.model.isExpressDeliveryDate
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.AddCardFlowType
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.PaymentDetail
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.addressToDisplay
import com.cymevo.retail.model.isValid
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.OnlineCheckoutBackResult
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.request.restaurant.OnlineOrderRequest
import com.cymevo.retail.utils.CustomPreferences
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.convertMsToSeconds
import com.cymevo.retail.utils.doOnApplyWindowInsets
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getConvert24To12
import com.cymevo.retail.utils.getFormatAnalyticsDate
import com.cymevo.retail.utils.getMsToMinutesConvertedString
import com.cymevo.retail.utils.getNextDeliveryDate
import com.cymevo.retail.utils.getSafeLocalDate
import com.cymevo.retail.utils.getShortDateFormat
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.setPaymentTitleAndImage
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.showAlertDialog
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_restaurant_checkout.*
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import com.cymevo.retail.utils.formatText

/**
 * Checkout screen for a restaurant order; as a NavigationResult it also receives the bundle
 * returned by the add-card flow.
 */
class RestaurantCheckoutFragment : BaseFragment2(), NavigationResult {

    companion object {
        /**
         * Bundle key for the back result; its string value is compared with
         * OnlineCheckoutBackResult enum names in onNavigationResult.
         */
        const val BACK_RESULT = "BACK_RESULT"
    }
    /**
     * Typed as the cart screen's args; supplies the restaurant used throughout and the promoCodes
     * handed to the promo dialog.
     */
    private val args: RestaurantCartItemsFragmentArgs by navArgs()
    override val layoutId: Int = R.layout.fragment_restaurant_checkout

    // SHARED VIEW MODEL
    internal val checkoutViewModel: RestaurantCheckoutViewModel by sharedGraphViewModel(R.id.nested_restaurant_checkout) {
        // The restaurant from the navigation args is passed as a Koin parameter when the view
        // model is first created for graph nested_restaurant_checkout.
        parametersOf(args.restaurant)
    }

    val orderRequest = OnlineOrderRequest()

    /**
     * Created lazily, on first access in onViewCreated, through createSharedPreferences().
     */
    private val sharedPrefs: CustomPreferences by lazy { createSharedPreferences() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        (activity as? MainActivity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onNavigationResult(result: Bundle) {
        // Only ADD_NEW_CARD is handled; a missing key or any other value leaves the screen
        // untouched.
        when (result.getString(BACK_RESULT)) {
            OnlineCheckoutBackResult.ADD_NEW_CARD.name -> {
                // If no PaymentType is stored under "PAYMENT_TYPE", or it is of another type, no
                // payment is set and no order is placed.
                val paymentType = result.getParcelable("PAYMENT_TYPE") as? PaymentType
                if (paymentType != null) {
                    // The returned card must be set as the online payment before placeOrder runs,
                    // so the order is placed with that card.
                    checkoutViewModel.setPaymentMethod(PaymentMethods.ONLINE_PAYMENTS, paymentType.card, false)
                    checkoutViewModel.placeOrder(requireContext())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Registered before any payment type is observed; populatePaymentMethod calls it again
        // because the bottom padding depends on the selector text.
        setupInsets()
        setupStaticTexts()

        // Every summary emission re-renders the totals and also logs the checkout-viewed analytics
        // event again.
        checkoutViewModel.preOrderSummary.observe(viewLifecycleOwner) { loadOrderSummary(it) }
        checkoutViewModel.paymentType.observe(viewLifecycleOwner) { populatePaymentMethod(it) }

        // Null or empty first name in the stored user info hides the name field; the later
        // fetchUserName check can override this.
        if (sharedPrefs.userInfo?.firstName != null && sharedPrefs.userInfo?.firstName != "") {
            tvFirstName.visible()
        } else {
            tvFirstName.gone()
        }

        // Prefills a name typed in an earlier checkout when it differs from the profile name; this
        // also holds when userInfo is null, since null differs from any stored name.
        if (sharedPrefs.userNameCheckout != null && sharedPrefs.userInfo?.firstName != sharedPrefs.userNameCheckout) {
            tvFirstName.setText(sharedPrefs.userNameCheckout)
        }

        // Must run after the name field's visibility is set, because the header is shown only if
        // the name or e-mail field is visible.
        managePersonalInfoHeaderVisibility()

        tvPaymentMethodSelector.setOnClickListener { checkoutViewModel.openPaymentPicker() }
        tvDeliveryTimeSlots.setOnClickListener { checkoutViewModel.openDeliveryTimePicker() }
        sectionAddress.setOnClickListener {
            findNavController().navigate(
                RestaurantCheckoutFragmentDirections.openEditAddress(null)
            )
        }
        layout_promo.setOnClickListener {
            // The check compares the selector text with the placeholder that populatePaymentMethod
            // writes for SELECT_PAYMENT_METHOD, so the promo dialog opens only once a payment
            // method has been chosen.
            if (tvPaymentMethodSelector.text == resources.getString(R.string.select_payment_method)) {
                PopupNotification.showError(requireContext(), getString(R.string.promo_code_validation_error))
            } else {
                checkoutViewModel.openPromoCodeDialog()
            }
        }
        tvWalletInfo.setOnClickListener {
            // Toggles the wallet explanation that is filled once below from getWalletInfoMessage;
            // the text is not refreshed later.
            if (tvPaymentMessage.visibility == View.VISIBLE) tvPaymentMessage.gone()
            else tvPaymentMessage.visible()
        }
        tvPaymentMessage.text = checkoutViewModel.getWalletInfoMessage()
        tvFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Empty text is not forwarded, so clearing the field keeps the last non-empty name
                // in the view model.
                if (s.isNotEmpty()){
                    checkoutViewModel.setFirstName(s.toString())
                }
            }
        })
        tvEmail.setOnClickListener {
            findNavController().navigate(
                RestaurantCheckoutFragmentDirections.openLoginFlow(LoginTypeFlow.EMAIL)
            )
        }
        // LiveData delivers to these observers only once the view lifecycle has started, after
        // this method returns, so this can override the e-mail visibility set below from
        // fetchUserEmail.
        checkoutViewModel.userEmailLiveData.observe(viewLifecycleOwner) {
            if (it.show) {
                tvEmail.visible()
            } else {
                tvEmail.gone()
            }
            // A blank e-mail leaves whatever text the field already has.
            if (!it.email.isBlank()) {
                tvEmail.setText(it.email)
            }
            // Button state and header visibility both depend on the e-mail field, so they are
            // re-evaluated on each emission.
            checkoutViewModel.enablePlaceOrderButton()
            managePersonalInfoHeaderVisibility()
        }
        checkoutViewModel.placeOrderButtonState.observe(viewLifecycleOwner) {
            // The button follows the state, tinted P300 when enabled and N200 when not.
            btn_placeOrder.isEnabled = it
            btn_placeOrder.setBackgroundTint(ContextCompat.getColor(requireContext(), if (it) R.color.P300 else R.color.N200))
        }
        checkoutViewModel.showError.observe(viewLifecycleOwner) {
            PopupNotification.showError(requireContext(), it)
        }

        // Overrides the visibility chosen from the preferences above: the name field is shown only
        // while the view model has no name.
        if (checkoutViewModel.fetchUserName().isBlank()) {
            displayFirstName()
        } else {
            hideFirstName()
        }

        if (checkoutViewModel.fetchUserEmail().isBlank()) {
            displayUserEmail()
        } else {
            hideUserEmail()
        }

        // Runs after managePersonalInfoHeaderVisibility, so the view model's decision wins until
        // the e-mail observer recomputes the header.
        if (checkoutViewModel.showPersonalInformation()) {
            displayPersonalInfo()
        } else hidePersonalInfo()

        checkoutViewModel.addressLiveData.observe(viewLifecycleOwner) { place: Place? ->
            if (place == null || !place.isValid()) {
                tvAddressName.text = formatText(
                    requireContext(),
                    getString(R.string.delivery_address)
                )
                tvAddressDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
                tvAddressDescription.setText(R.string.add_delivery_address)
            } else {
                val addressDisplay = place.addressToDisplay()
                // Two lines only when the title differs from the full address and showOnlyTitle is
                // false; e.g. title "Home" with a full street line shows both, while a title equal
                // to the full format shows just one line.
                if (addressDisplay.title != addressDisplay.fullFormat
                    && !addressDisplay.showOnlyTitle) {
                    tvAddressName.text = addressDisplay.title
                    tvAddressDescription.visibility = View.VISIBLE
                    tvAddressDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.N400))
                    tvAddressDescription.text = addressDisplay.fullFormat
                } else {
                    tvAddressName.text = addressDisplay.title
                    tvAddressDescription.visibility = View.GONE
                }
            }
        }

        // true shows a modal progress overlay, false hides it.
        checkoutViewModel.loadingProgressBar.observe(viewLifecycleOwner) {
            if (it) {
                showModalProgress(true)
            } else {
                hideModalProgress()
            }
        }

        // Maps each navigation event from the view model to a destination; the GoToHomeScreen
        // branch does nothing here.
        checkoutViewModel.navigation.observe(viewLifecycleOwner) { navigation ->
            when {
                navigation is RestaurantCheckoutNavigation.OpenPaymentMethodSelector -> {
                    // The payment picker gets the restaurant from the args, not from the view
                    // model.
                    findNavController().navigate(
                        RestaurantCheckoutFragmentDirections.openSelectPaymentMethodsDialog(
                            restaurant = args.restaurant
                        )
                    )
                }
                navigation is RestaurantCheckoutNavigation.OpenDeliveryTimePicker -> {
                    // The slot picker receives the store and summary carried by the event itself.
                    findNavController().navigate(
                        RestaurantCheckoutFragmentDirections.goToTimeSlot(
                            navigation.store,
                            navigation.preOrderSummary,
                        )
                    )
                }
                navigation is RestaurantCheckoutNavigation.OpenAddPromoCodeDialog -> {
                    // The promo dialog receives the promo codes and restaurant from this screen's
                    // own args.
                    findNavController().navigate(
                        RestaurantCheckoutFragmentDirections.openPromoDialog(
                            args.promoCodes,
                            args.restaurant
                        )
                    )
                }
                navigation is RestaurantCheckoutNavigation.OpenOrderStatusScreen -> {
                    // Opens the placed order's details; the second argument is always false from
                    // here.
                    findNavController().navigate(
                        RestaurantCheckoutFragmentDirections.openRestaurantOrderDetails(
                            navigation.order,
                            false
                        )
                    )
                }
                navigation is RestaurantCheckoutNavigation.OpenAddCardScreen -> {
                    // Builds the payment page request from the order's payment fields in
                    // ADD_NEW_CARD mode; the card it produces returns through onNavigationResult.
                    val paymentDetail = PaymentDetail(
                        url = navigation.order.paymentPage,
                        returnPage = navigation.order.returnPath,
                        epgUrl = navigation.order.epgUri,
                        orderId = navigation.order.orderID,
                        transactionId = navigation.order.transactionID,
                        isPayment = AddCardFlowType.ADD_NEW_CARD
                    )
                    findNavController().navigate(RestaurantCheckoutFragmentDirections.openAddNewCard(paymentDetail))
                }
                navigation == RestaurantCheckoutNavigation.GoToHomeScreen -> { }
            }
        }

        checkoutViewModel.promoCode.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RestaurantPromoCodeViewState.PromoCode -> {
                    val promoCode: RestaurantPromoCodeDescription = state.promoInfo
                    when (promoCode) {
                        is RestaurantPromoCodeDescription.ValidPromoCode -> {
                            imageViewPromoCodeStar.setImageResource(R.drawable.star_blue)
                            buttonClearPromoCode.setImageResource(R.drawable.ic_close)

                            // Percent discounts are formatted with formatNumber(true), value
                            // discounts with formatNumber(); the when is an expression, so it must
                            // cover every DiscountType.
                            val promoCodeDescription = when (promoCode.discountType) {
                                DiscountType.percent -> {
                                    getString(
                                        R.string.promo_description_percent_text,
                                        promoCode.discountAmount.formatNumber(true)
                                    )
                                }
                                DiscountType.valueType -> {
                                    getString(
                                        R.string.promo_description_value_text,
                                        promoCode.discountAmount.formatNumber()
                                    )
                                }
                            }
                            textViewPromoTitle.text = promoCodeDescription

                            // The expiry date is shown as "MMMM dd" inside the valid_till_text
                            // template.
                            val validityText = formatToValidUntil(promoCode.validUntil)
                            textViewPromoValidness.visible()
                            textViewPromoValidness.text = validityText
                            // With a valid code, the trailing button clears it and the title is
                            // not clickable.
                            buttonClearPromoCode.setOnClickListener(ValidPromoClearListener(this))
                            textViewPromoTitle.setOnClickListener(null)
                        }
                        is RestaurantPromoCodeDescription.InvalidPromoCode -> {
                            // An invalid code shows the empty prompt; its button clears the code
                            // while the title reopens the dialog.
                            imageViewPromoCodeStar.setImageResource(R.drawable.star_light_grey)
                            buttonClearPromoCode.setImageResource(R.drawable.ic_right_arrow)
                            textViewPromoTitle.text = getString(R.string.enter_promo_code)
                            textViewPromoValidness.gone()

                            textViewPromoTitle.setOnClickListener(null)
                            buttonClearPromoCode.setOnClickListener(InvalidPromoClearListener(this))
                            textViewPromoTitle.setOnClickListener(InvalidPromoTitleListener(this))
                        }
                    }
                }
                is RestaurantPromoCodeViewState.NoPromoCode -> {
                    // With no code, both the button and the title open the promo dialog.
                    imageViewPromoCodeStar.setImageResource(R.drawable.star_light_grey)
                    buttonClearPromoCode.setImageResource(R.drawable.ic_right_arrow)
                    textViewPromoTitle.text = getString(R.string.enter_promo_code)
                    textViewPromoValidness.gone()

                    buttonClearPromoCode.setOnClickListener(NoPromoClearListener(this))
                    textViewPromoTitle.setOnClickListener(NoPromoTitleListener(this))
                }
            }
        }
        checkoutViewModel.warningMessage.observe(viewLifecycleOwner) { warningMessage ->
            val message = when (warningMessage.first) {
                OnlineShoppingCheckoutViewModel.WarningType.PROMO_CODE -> checkoutViewModel.getPromoCodeError()
                OnlineShoppingCheckoutViewModel.WarningType.DISCOUNT -> checkoutViewModel.getDiscountError()
                OnlineShoppingCheckoutViewModel.WarningType.WALLET -> checkoutViewModel.getWalletInfoMessage()
                OnlineShoppingCheckoutViewModel.WarningType.OTHER -> warningMessage.second
            }
            PopupNotification.showWarningMessage(requireActivity(), message)
        }

        etDeliveryComments.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every change, including clearing the field to empty, is forwarded to the view
                // model.
                s?.let { checkoutViewModel.setDeliveryComment(s.toString()) }
            }
        })
        cbUseWalletCredits.setOnClickListener {
            // The flag is written before re-rendering so populateWallet and calculateVat see the
            // new choice; if no summary has arrived yet, only the flag changes.
            checkoutViewModel.useWallet = cbUseWalletCredits.isChecked
            checkoutViewModel.preOrderSummary.value?.let {
                populateWallet(it)
            }
        }
        // Null means no slot data yet and maps to ChooseTimeSlot; instant delivery takes its title
        // from the restaurant's express delivery time; otherwise the chosen slot, or Nothing when
        // that slot is null.
        checkoutViewModel.timeSlot.observe(viewLifecycleOwner) { deliverySlotChoice ->
            // No slot information yet: ask the user to choose a delivery time.
            val timeSlotOption: TimeSlot = if (deliverySlotChoice != null) {
                if (deliverySlotChoice.instantDeliveryOption) {
                    TimeSlot.InstantDelivery(args.restaurant.expressDeliveryTime.toString().getMsToMinutesConvertedString(requireContext()))
                } else {
                    val timeSlot = deliverySlotChoice.timeSlot
                    timeSlot?.let { TimeSlot.DeliverySlot(it) } ?: TimeSlot.Nothing
                }
            } else {
                TimeSlot.ChooseTimeSlot
            }

            updateDeliverySlot(timeSlotOption)
        }
        btn_placeOrder.setOnClickListener {
            // The conversion event is sent first and only while the fragment has a context;
            // requireContext on the next line throws if it does not.
            context?.let { context -> checkoutViewModel.sendConversionEvent(context) }
            checkoutViewModel.onPlaceOrderButtonPressed(requireContext())
        }
        // System back follows the same path as the toolbar arrow, so local data is saved either
        // way.
        setOnSystemBackPressListener {
            goBack()
        }
    }

    /**
     * Writes every summary row; the grand total and VAT written here may be overwritten by
     * populateWallet at the end.
     */
    private fun loadOrderSummary(summary: PreOrderSummary) {
        val quantity = summary.quantity
        // The quantity is truncated to Int for both plural selection and the displayed count.
        tvQuantity.setPrice(resources.getQuantityString(R.plurals.itemsCount, quantity.toInt(), quantity.toInt()))

        val totalBeforeDiscounts = summary.cartTotalWithoutDiscounts
        tvTotalBeforeVAT.setPrice(getString(R.string.money_aed, totalBeforeDiscounts.formatNumber()))

        val savedOnDiscounts = summary.savedOnDiscounts
        // compareTo ignores scale, so 0.00 counts as zero and hides the savings and net rows; only
        // a positive saving shows them.
        if (savedOnDiscounts.compareTo(BigDecimal.ZERO) > 0) {
            tvSavings.visible()
            // Savings are shown as negative, e.g. 5.5 becomes -5.5 before roundMathHalf and
            // formatNumber.
            val savedOnDiscountsFormatted = savedOnDiscounts.toDouble().getFormattedPrice(toNegative = true)
            tvSavings.setPrice(
                getString(
                    R.string.money_aed,
                    savedOnDiscountsFormatted
                )
            )
            tvNetAmount.visible()
            // The net amount uses totalGross and appears only together with the savings row.
            val netAmountValue = summary.totalGross
            tvNetAmount.setPrice(
                getString(
                    R.string.money_aed,
                    netAmountValue.formatNumber()
                )
            )
        } else {
            tvSavings.gone()
            tvNetAmount.gone()
        }

        // Beware, afterwards populateWallet() may modify these values again!
        val grandTotalWithoutWallet = summary.grandTotalWithoutWallet
        tvGrandTotal.setPrice(getString(R.string.money_aed, grandTotalWithoutWallet.formatNumber()))

        val totalVAT = summary.vat
        // Sets VAT for the current wallet choice; populateWallet may set it again.
        setVatValue(summary.calculateVat(checkoutViewModel.useWallet))

        // The service fee is rounded with roundMathHalf before formatting, like the other money
        // rows.
        val deliveryFee = roundMathHalf(summary.serviceFee)
        tvServiceFee.setPrice(getString(R.string.money_aed, deliveryFee.formatNumber()))

        // Must run after the grand total and VAT are written, since it may replace both for the
        // wallet case.
        populateWallet(summary)

        logCheckoutViewedEvent(summary)
    }

    /**
     * Reports the first delivery slot the customer could get, either express or the next regular
     * slot.
     */
    private fun logCheckoutViewedEvent(summary: PreOrderSummary) {
        // Analytics event
        val firstDeliverySlotValue = if (args.restaurant.isExpressDeliveryDate()) {
            // Express: now plus the express delivery time converted from milliseconds to seconds,
            // formatted like "Jan 05 02:30 PM" with this pattern.
            LocalDateTime.now().plusSeconds(args.restaurant.expressDeliveryTime.toString().convertMsToSeconds())
                .format(DateTimeFormatter.ofPattern("MMM dd hh:mm a"))
        } else {
            // Non-express: the next delivery date is computed from the summary's time slots and
            // the restaurant's skip time, slot, day, day count and cut-off settings.
            val nextDeliveryDate = getNextDeliveryDate(
                summary.timeSlots,
                args.restaurant.skipTime.toLong(),
                args.restaurant.skipSlot,
                args.restaurant.skipDay,
                args.restaurant.skipDayCount,
                args.restaurant.cutOffEnabled
            )
            getFormatAnalyticsDate(nextDeliveryDate)
        }

        // Sent to both Segment and Adjust; adjustKey carries the Adjust token string resource and
        // the other keys identify the restaurant and slot.
        App.analyticsManager.sendEvent(
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_RESTAURANT_CHECKOUT_STEP_VIEWED.eventName,
                arrayOf(AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST)
            ).with(
                "adjustKey",
                getString(R.string.restaurantCheckoutStepViewed)
            ).with(
                key = "restaurant_name",
                value = args.restaurant.name.orEmpty()
            ).with(
                key = "restaurant_id",
                value = args.restaurant.restaurantId
            ).with(
                key = "first_delivery_slot",
                value = firstDeliverySlotValue
            )
        )
    }

    /**
     * Negates first when toNegative is set, then rounds with roundMathHalf on a BigDecimal and
     * formats it.
     */
    private fun Double.getFormattedPrice(toNegative: Boolean = false): String {
        val value = if (toNegative) {
            -this
        } else {
            this
        }
        val formattedRoundedNumber = roundMathHalf(BigDecimal.valueOf(value))
            .formatNumber()

        return formattedRoundedNumber
    }

    /**
     * Formats the date with pattern "MMMM dd" in the default locale and inserts it into
     * valid_till_text.
     */
    private fun formatToValidUntil(date: Date): String {
        val format = "MMMM dd"
        val endDateString: String = date.simpleUIFormat(
            format,
            Locale.getDefault()
        )
        return getString(
            R.string.valid_till_text,
            endDateString
        )
    }

    /**
     * Three cases: no wallet points hides all wallet rows; an order below the wallet minimum shows
     * the minimum message and a zero deduction; otherwise the checkbox is shown and the grand
     * total, VAT and deduction follow useWallet.
     */
    private fun populateWallet(summary: PreOrderSummary) {
        val userWallet = summary.walletPointsToRedeem
        // isEquals is used against zero, so the points value is compared without relying on
        // BigDecimal.equals, which also compares scale.
        if (userWallet.isEquals(BigDecimal.ZERO)) {
            tvWalletDiscount.gone()
            tvWalletDiscountMessage.gone()
            walletLayout.gone()
        } else if (summary.totalGross < summary.minOrderForWalletUse) {
            tvWalletDiscountMessage.visible()
            // The minimum is truncated to Int for the message, so 49.99 is shown as 49.
            tvWalletDiscountMessage.text = String.format(
                checkoutViewModel.getDiscountMessage(),
                summary.minOrderForWalletUse.toInt()
            )
            walletLayout.gone()
            tvWalletDiscount.visible()
            tvWalletDiscount.setPrice(
                getString(
                    R.string.money_aed,
                    "0.00".localizeArabicNumbers()
                )
            )
        } else {
            tvWalletDiscountMessage.gone()
            walletLayout.visible()
            // The checkbox is synced from the view model, since the view can be recreated while
            // the shared view model keeps its state.
            cbUseWalletCredits.isChecked = checkoutViewModel.useWallet
            checkoutViewModel.useWallet = checkoutViewModel.useWallet
            val deduct: String = if (checkoutViewModel.useWallet) {
                val grandTotal = summary.grandTotal
                tvGrandTotal.setPrice(getString(R.string.money_aed, grandTotal.formatNumber()))
                // Grand total with the wallet applied; the deduction is the rounded points value
                // negated, e.g. 12 points show as -12 after formatting.
                roundMathHalf(userWallet).multiply(BigDecimal(-1)).formatNumber()
            } else {
                val value = summary.grandTotalWithoutWallet
                // If the total without wallet is null, the grand total already shown is left
                // unchanged.
                if (value != null) {
                    tvGrandTotal.setPrice(
                        getString(
                            R.string.money_aed,
                            value.formatNumber()
                        )
                    )
                }
                "0.00"
            }
            // VAT depends on whether the wallet is used, so it is recomputed after the choice is
            // applied.
            setVatValue(summary.calculateVat(checkoutViewModel.useWallet))

            tvWalletDiscount.setPrice(
                getString(
                    R.string.money_aed,
                    deduct.localizeArabicNumbers()
                )
            )
            // Deduction text is localized with Arabic numerals before it is shown.
            tvWalletDiscount.visible()
        }
    }

    /**
     * Rounds the VAT with roundMathHalf, formats it and shows it in the VAT row.
     */
    private fun setVatValue(totalVAT: BigDecimal) {
        val deliveryFee = roundMathHalf(totalVAT)
        tvVAT.setPrice(getString(R.string.money_aed, deliveryFee.formatNumber()))
        tvVAT.setTextColor(R.color.N500)
    }

    /**
     * Renders the slot choice; only ChooseTimeSlot uses the H300 highlight, every other case uses
     * N600.
     */
    private fun updateDeliverySlot(slot: TimeSlot) {
        when (slot) {
            is TimeSlot.Nothing -> {
                tvDeliveryTimeSlots.text = getString(R.string.no_available_delivery_slots)
                tvDeliveryTimeSlots.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
            is TimeSlot.ChooseTimeSlot -> {
                tvDeliveryTimeSlots.text = getString(R.string.choose_delivery_time)
                tvDeliveryTimeSlots.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
            }
            is TimeSlot.InstantDelivery -> {
                tvDeliveryTimeSlots.text = slot.title
                tvDeliveryTimeSlots.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
            is TimeSlot.DeliverySlot -> {
                // Shown as "<day>, <from> - <to>", with both times converted by getConvert24To12;
                // a missing day or time becomes an empty string, so an empty slot reads ", - ".
                tvDeliveryTimeSlots.text = "${getDayName(slot.slot).orEmpty()}, ${slot.slot.timeFrom?.getConvert24To12().orEmpty()} - ${slot.slot.timeTo?.getConvert24To12().orEmpty()}"
                tvDeliveryTimeSlots.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
        }
    }

    /**
     * Returns null when the slot has no usable date. Today and tomorrow are matched by the full
     * date.
     */
    private fun getDayName(slot: DayTimeSlot): String? = slot.getSafeLocalDate()?.let {
        // Any date other than today or tomorrow uses the locale's short date pattern, then the
        // digits are localized.
        when (it.toLocalDate()) {
            LocalDateTime.now().toLocalDate() -> getString(R.string.today)
            LocalDateTime.now().plusDays(1).toLocalDate() -> getString(R.string.tomorrow)
            else -> {
                it.format(DateTimeFormatter.ofPattern(getShortDateFormat(Locale.getDefault())))
                    .localizeArabicNumbers()
            }
        }
    }

    /**
     * Shows the personal information header.
     */
    private fun displayPersonalInfo() {
        tvPersonalInfoHeader.visible()
    }

    private fun hidePersonalInfo() {
        tvPersonalInfoHeader.gone()
    }

    private fun hideFirstName() {
        tvFirstName.gone()
    }

    private fun displayFirstName() {
        tvFirstName.visible()
    }

    private fun displayUserEmail() {
        tvEmail.visible()
    }

    private fun hideUserEmail() {
        tvEmail.gone()
    }

    /**
     * The toolbar arrow goes through goBack so data is saved before leaving.
     */
    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { goBack() }
    }

    /**
     * Headings are run through formatText once; the address observer later replaces the address
     * heading text.
     */
    private fun setupStaticTexts() {
        tvAddressName.text = formatText(
            requireContext(),
            getString(R.string.delivery_address_title)
        )
        delivery_time_header.text = formatText(
            requireContext(),
            getString(R.string.delivery_time)
        )
        payment_method_header.text = formatText(
            requireContext(),
            getString(R.string.payment_method)
        )
        tvPersonalInfoHeader.text = formatText(
            requireContext(),
            getString(R.string.personal_information)
        )
    }

    /**
     * Hides the keyboard opened by the comment field, stores checkout data through the view model,
     * then pops the back stack, in that order.
     */
    private fun goBack() {
        etDeliveryComments.hideSoftKeyboard()
        checkoutViewModel.saveDataLocally()
        findNavController().navigateUp()
    }

    /**
     * Each method sets icon, title and trailing arrow; only the placeholder case uses H300, and
     * setupInsets is re-registered because its padding depends on this text.
     */
    private fun populatePaymentMethod(type: PaymentType) {
        when (type.type) {
            PaymentMethods.SELECT_PAYMENT_METHOD -> {
                tvPaymentMethodSelector.setPaymentTitleAndImage(
                    R.drawable.ic_credit_card,
                    resources.getString(R.string.select_payment_method),
                    R.drawable.ic_right_arrow
                )
                tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
            }
            PaymentMethods.CARD_AFTER_DELIVERY -> {
                tvPaymentMethodSelector.setPaymentTitleAndImage(
                    R.drawable.ic_terminal,
                    resources.getString(R.string.card_after_delivery),
                    R.drawable.ic_right_arrow
                )
                tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
            PaymentMethods.CASH_AFTER_DELIVERY -> {
                tvPaymentMethodSelector.setPaymentTitleAndImage(
                    R.drawable.ic_cash,
                    resources.getString(R.string.cash_after_delivery),
                    R.drawable.ic_right_arrow
                )
                tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
            PaymentMethods.NEW_CARD -> {
                tvPaymentMethodSelector.setPaymentTitleAndImage(
                    R.drawable.ic_credit_card,
                    resources.getString(R.string.pay_with_a_new_card),
                    R.drawable.ic_right_arrow
                )
                tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
            PaymentMethods.ONLINE_PAYMENTS -> {
                // The brand match is exact and case-sensitive; any other brand or a null card
                // falls back to ic_mastercard.
                val cardResId = when {
                    type.card?.cardBrand == "Visa" -> R.drawable.ic_visa
                    type.card?.cardBrand == "Mastercard" -> R.drawable.ic_cards_mastercard
                    else -> R.drawable.ic_mastercard
                }
                tvPaymentMethodSelector.setPaymentTitleAndImage(
                    cardResId,
                    "${type.card?.cardBrand ?: ""} ${context?.getString(R.string.four_dots)} ${type.card?.cardNumber ?: ""}",
                    R.drawable.ic_right_arrow
                )
                tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
        }
        setupInsets()
    }

    /**
     * The bottom system inset is applied as padding only after a real payment method is shown;
     * with the placeholder or empty text the padding is 0.
     */
    private fun setupInsets() {
        nestedScroll.doOnApplyWindowInsets { v, insets, _ ->
            if (tvPaymentMethodSelector.text != resources.getString(R.string.select_payment_method) &&
                tvPaymentMethodSelector.text != "") {
                // Apply the insets paddings to the view.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.systemWindowInsetBottom)
            } else {
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, 0)
            }
        }
    }

    /**
     * Shows a non-cancelable confirmation whose button opens My Bookings through MainActivity and
     * then dismisses the dialog.
     */
    private fun showSuccessfulDialog() {
        (activity as Activity).showAlertDialog(
            dialogTitle = getString(R.string.your_booking_is_confirmed),
            subTitle = null,
            primaryButtonText = getString(R.string.go_to_my_bookings),
            promoImageRes = R.drawable.ic_ill_create_account_58,
            cancelable = false,
            listener = DialogClickListener({ dialog ->
                (requireActivity() as MainActivity).goToMyBookings()
                dialog.dismiss()
            })
        )
    }

    /**
     * Header is visible when either the name field or the e-mail field is visible, gone when both
     * are hidden.
     */
    private fun managePersonalInfoHeaderVisibility() {
        tvPersonalInfoHeader.visibility =
            if (tvFirstName.visibility == View.VISIBLE ||
                tvEmail.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Title click in the no-code state opens the promo dialog through the fragment's view model.
     */
    class NoPromoTitleListener(private val fragment: RestaurantCheckoutFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.checkoutViewModel.openPromoCodeDialog()
        }
    }

    /**
     * Trailing button in the no-code state also opens the promo dialog rather than clearing.
     */
    class NoPromoClearListener(private val fragment: RestaurantCheckoutFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.checkoutViewModel.openPromoCodeDialog()
        }
    }

    /**
     * Trailing button for an invalid code clears it through the view model.
     */
    class InvalidPromoClearListener(private val fragment: RestaurantCheckoutFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.checkoutViewModel.clearPromoCode()
        }
    }

    /**
     * Title click for an invalid code reopens the promo dialog.
     */
    class InvalidPromoTitleListener(private val fragment: RestaurantCheckoutFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.checkoutViewModel.openPromoCodeDialog()
        }
    }

    /**
     * Trailing close button for a valid code clears it through the view model.
     */
    class ValidPromoClearListener(private val fragment: RestaurantCheckoutFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.checkoutViewModel.clearPromoCode()
        }
    }
}
