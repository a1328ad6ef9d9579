/*
 * Drives the online grocery checkout screen. It watches LiveData on a view model shared across the
 * nested checkout navigation graph, and writes the delivery slot, address, name and email, payment
 * method, promo code and price summary into the layout. Clicks and text edits are passed back to
 * that view model. Navigation events from the view model become NavController calls, and the
 * add-card screen's result returns through onNavigationResult to place the order. Two fields are
 * shared state: selectedTimeSlot, which the time-slot observer sets and updateDeliverySlot reads,
 * and codFee, which populateOrderSummary writes and populatePaymentMethod reads. Every observer is
 * registered in onViewCreated against viewLifecycleOwner, so updates stop when the view is
 * destroyed.
 */
package com.cymevo.retail.home.grocery.checkout

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.createSegmentEvent
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.grocery.checkout.viewmodel.Navigation
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.home.grocery.checkout.viewmodel.PromoCodeDescription
import com.cymevo.retail.home.grocery.checkout.viewmodel.PromoCodeViewState
import com.cymevo.retail.model.AddCardFlowType
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.PaymentDetail
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.addressToDisplay
import com.cymevo.retail.model.isValid
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.OnlineCheckoutBackResult
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.OnlinePaymentSummary
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.AlertDialogs
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.getConvert24To12
import com.cymevo.retail.utils.getMsToMinutesConvertedString
import com.cymevo.retail.utils.getSafeLocalDate
import com.cymevo.retail.utils.getShortDateFormat
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.setPaymentTitleAndImage
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import io.intercom.android.sdk.Intercom
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_online_shopping_checkout.view.*
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Checkout screen fragment. It also receives back-stack results through NavigationResult.
 */
class OnlineShoppingCheckoutFragment : BaseFragment2(), NavigationResult {

    companion object {
        /**
         * Bundle key that onNavigationResult reads. Its value is compared with the name of
         * OnlineCheckoutBackResult.ADD_NEW_CARD.
         */
        const val BACK_RESULT = "BACK_RESULT"
    }

    override val layoutId: Int = R.layout.fragment_online_shopping_checkout

    /**
     * Obtained through sharedGraphViewModel with the nested checkout graph's id, and built with
     * the storeId from this fragment's navigation arguments. requireArguments throws if the
     * fragment was created without arguments.
     */
    val viewModel: OnlineShoppingCheckoutViewModel by sharedGraphViewModel(R.id.nested_online_checkout_graph) {
        parametersOf(OnlineShoppingCheckoutFragmentArgs.fromBundle(requireArguments()).storeId)
    }
    /**
     * The delivery row's display state. It starts as ChooseTimeSlot until the timeSlot observer
     * replaces it, and updateDeliverySlot turns it into text and colour.
     */
    private var selectedTimeSlot: TimeSlot = TimeSlot.ChooseTimeSlot

    /**
     * Cash-on-delivery fee from the latest summary that carried one. A summary whose codFee is
     * null leaves the previous value in place, so the fee row's visibility follows the last
     * non-null fee.
     */
    var codFee: BigDecimal = BigDecimal.ZERO

    /**
     * Formats the date with the pattern "MMMM dd" in the default locale, then inserts it into the
     * valid_till_text string.
     */
    private fun formatToValidUntil(date: Date): String {
        return getString(
            R.string.valid_till_text, date.simpleUIFormat("MMMM dd", Locale.getDefault())
        )
    }

    /**
     * Matches on the full calendar date. Other dates use the locale's short date pattern with
     * localized digits, and the result is null when the slot date can't be parsed.
     */
    private fun getDayName(slot: DayTimeSlot): String? {
        // LocalDate.from keeps only the calendar day, so a slot at any hour of the current day
        // matches the first branch. LocalDate.now() is evaluated again in each branch.
        return when (slot.getSafeLocalDate()?.let { LocalDate.from(it) }) {
            LocalDate.now() -> getString(R.string.today)
            LocalDate.now().plusDays(1) -> getString(R.string.tomorrow)
            else -> slot.getSafeLocalDate()?.format(DateTimeFormatter.ofPattern(getShortDateFormat(Locale.getDefault())))?.localizeArabicNumbers()
        }
    }


    /**
     * Shows the personal-info header while at least one of the name and email fields is visible.
     * Both the name observer and the email observer call this after changing visibility.
     */
    private fun managePersonalInfoHeaderVisibility() {
        requireView().tvPersonalInfoHeader.isVisible = requireView().tvFirstName.isVisible || requireView().tvEmail.isVisible
    }

    /**
     * The four states the delivery-time row can show. The timeSlot observer in onViewCreated picks
     * one, and updateDeliverySlot renders it.
     */
    sealed class TimeSlot {
        /**
         * Chosen when the view model reports a saved slot but carries no slot. It renders the
         * no-slots text in the normal colour.
         */
        object Nothing : TimeSlot()
        data class InstantDelivery(val title: String) : TimeSlot()
        data class DeliverySlot(val slot: DayTimeSlot) : TimeSlot()
        object ChooseTimeSlot : TimeSlot()
    }


    /**
     * Percentage discounts are formatted with formatNumber(true) and fixed-value discounts with
     * formatNumber(). The when covers only these two DiscountType values.
     */
    private fun PromoCodeDescription.ValidPromoCode.name() = when (discountType) {
        DiscountType.percent -> getString(R.string.promo_description_percent_text, discountAmount.formatNumber(true))
        DiscountType.valueType -> getString(R.string.promo_description_value_text, discountAmount.formatNumber())
    }

    /**
     * Sends one of two analytics events. The flag from the orderPlaced pair chooses first-purchase
     * over purchase-success, and each event is built from the order response with that event's
     * name and its own string label.
     */
    private fun onOrderPlaced(response: OnlineShoppingOrderResponse, firstPurchase: Boolean) {
        if (firstPurchase)
            App.analyticsManager.sendEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_FIRST_PURCHASE,
                response.createSegmentEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_FIRST_PURCHASE.eventName,
                    getString(R.string.adjust_first_purchase_made)
                )
            )
        else
            App.analyticsManager.sendEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_PURCHASE_SUCCESS,
                response.createSegmentEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_PURCHASE_SUCCESS.eventName,
                    getString(R.string.adjust_purchase_successful)
                )
            )
    }

    /**
     * Called each time deliveryStore emits.
     */
    private fun populateDeliveryTimeSlot(store: OnlineShoppingStore) {
        // Writes the text and colour from selectedTimeSlot first, so the states set below are
        // kept.
        updateDeliverySlot()
        // Applies only when instant delivery is off and the slot list is present but empty. A null
        // list leaves the row as updateDeliverySlot wrote it.
        if (!store.instantDeliveryOption && store.timeslot?.isEmpty() == true) {
            requireView().tvDeliveryTimeSlots.text = getString(R.string.no_available_delivery_slots)
            requireView().tvDeliveryTimeSlots.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
            requireView().tvDeliveryTimeSlots.disable()
        }

        // isTodayOrder is nullable, and only an explicit true locks the row. In that case the row
        // is disabled and its end icon changes from the default to a close icon.
        if (viewModel.isTodayOrder == true) {
            requireView().tvDeliveryTimeSlots.disable()
            requireView().tvDeliveryTimeSlots.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delivery, 0, R.drawable.ic_close, 0)
        }
    }

    /**
     * Fills the price rows from one summary. A row whose value is null keeps its previous text.
     * The steps run in order: populateWallet can later overwrite the grand total and VAT written
     * here.
     */
    private fun populateOrderSummary(summary: OnlinePaymentSummary) {
        // Hides the modal progress that onNavigationResult shows.
        hideModalProgress()
        summary.quantity?.let {
            // The quantity is truncated to Int for both the plural choice and the count, so 2.0
            // selects the plural form for 2.
            requireView().tvQuantity.setPrice(resources.getQuantityString(R.plurals.itemsCount, it.toInt(), it.toInt()))
        }

        summary.grandTotalWithoutWallet?.let {
            requireView().tvGrandTotal.setPrice(getString(R.string.money_aed, it.formatNumber()))
        }
        // Savings and net amount are hidden first, so they reappear only when this summary has
        // savings above zero.
        requireView().tvSavings.gone()
        requireView().tvNetAmount.gone()
        summary.savedOnDiscounts?.let {
            if (it > BigDecimal.ZERO) {
                val savings = it.roundMathHalf()
                // Savings are shown negated: savedOnDiscounts 12.50 is rounded and displayed as
                // -12.50 in money_aed.
                requireView().tvSavings.setPrice(getString(R.string.money_aed, (savings.multiply(BigDecimal(-1))).formatNumber()))
                requireView().tvSavings.setTextColor(R.color.H300)
                requireView().tvSavings.visible()
            }
            if (it > BigDecimal.ZERO) {
                // The net amount shown next to the savings is totalGross, which is the total
                // before those savings are taken off.
                requireView().tvNetAmount.setPrice(getString(R.string.money_aed, summary.totalGross.formatNumber()))
                requireView().tvNetAmount.visible()
            }
        }
        requireView().tvWalletDiscount.setTextColor(R.color.H300)

        // A provisional VAT value. populateWallet replaces it with calculateVat unless the wallet
        // points are zero.
        summary.vatNumber?.setVatValue()

        summary.basketTotalWithoutDiscounts?.let {
            val totalBeforeVat = it.roundMathHalf()
            requireView().tvTotalBeforeVAT.setPrice(getString(R.string.money_aed, totalBeforeVat.formatNumber()))
        }
        summary.codFee?.let {
            // The fee row's price is filled only when the fee is above zero. Whether the row is
            // visible is decided by populatePaymentMethod, using this stored value.
            codFee = summary.codFee ?: BigDecimal.ZERO
            if (codFee > BigDecimal.ZERO)
                requireView().tvCODFee.setPrice(getString(R.string.money_aed, it.formatNumber()))
        }
        // Runs after the grand total and VAT are set above, so wallet use can replace both.
        populateWallet(summary)
        summary.serviceFee?.let {
            val serviceFee = it.roundMathHalf()
            requireView().tvServiceFee.setPrice(getString(R.string.money_aed, serviceFee.formatNumber()))
        }
        summary.totalDepositAmount?.let { totalDeposit ->
            if (totalDeposit.isEquals(BigDecimal.ZERO)) {
                requireView().tvDepositAmount.gone()
            } else {
                val totalDepositAmount = totalDeposit.roundMathHalf()
                requireView().tvDepositAmount.setPrice(getString(R.string.money_aed, totalDepositAmount.formatNumber()))
                requireView().tvDepositAmount.visible()
            }
        }
    }

    /**
     * Shows the chosen payment method's icon, label and colour. Only cash after delivery can
     * reveal the COD fee row, and only when codFee is above zero; every other listed method hides
     * it. Method types not listed here leave the row unchanged.
     */
    private fun populatePaymentMethod(type: PaymentType) {
        when (type.type) {
            PaymentMethods.SELECT_PAYMENT_METHOD -> {
                requireView().tvPaymentMethodSelector.setPaymentTitleAndImage(
                    R.drawable.ic_credit_card, resources.getString(R.string.select_payment_method), R.drawable.ic_right_arrow
                )
                // The unselected state uses H300, the same colour the delivery row uses for
                // ChooseTimeSlot.
                requireView().tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
                requireView().tvCODFee.gone()
            }
            PaymentMethods.NEW_CARD -> {
                requireView().tvPaymentMethodSelector.setPaymentTitleAndImage(
                    R.drawable.ic_credit_card, resources.getString(R.string.pay_with_a_new_card), R.drawable.ic_right_arrow
                )
                requireView().tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
                requireView().tvCODFee.gone()
            }
            PaymentMethods.CASH_AFTER_DELIVERY -> {
                requireView().tvPaymentMethodSelector.setPaymentTitleAndImage(
                    R.drawable.ic_cash, resources.getString(R.string.cash_after_delivery), R.drawable.ic_right_arrow
                )
                requireView().tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
                if (codFee > BigDecimal.ZERO)
                    requireView().tvCODFee.visible()
            }
            PaymentMethods.CARD_AFTER_DELIVERY -> {
                requireView().tvPaymentMethodSelector.setPaymentTitleAndImage(
                    R.drawable.ic_terminal, resources.getString(R.string.card_after_delivery), R.drawable.ic_right_arrow
                )
                requireView().tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
                requireView().tvCODFee.gone()
            }
            PaymentMethods.ONLINE_PAYMENTS -> {
                // Brand matching is exact and case-sensitive. "Visa" and "Mastercard" get their
                // own icons, and any other brand, including null, falls back to ic_mastercard.
                val img = when (type.card?.cardBrand) {
                    "Visa" -> R.drawable.ic_visa
                    "Mastercard" -> R.drawable.ic_cards_mastercard
                    else -> R.drawable.ic_mastercard
                }

                // The label is the brand, the four_dots string and the card number, separated by
                // spaces. A null brand leaves the label starting with a space.
                requireView().tvPaymentMethodSelector.setPaymentTitleAndImage(
                    img, "${type.card?.cardBrand ?: ""} ${context?.getString(R.string.four_dots)} ${type.card?.cardNumber}", R.drawable.ic_right_arrow
                )
                requireView().tvPaymentMethodSelector.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
                requireView().tvCODFee.gone()
            }
            else -> {
            }
        }
    }

    /**
     * Renders the wallet section and recomputes the grand total and VAT for the current useWallet
     * choice. Zero points hide the whole section. Null points are not equal to zero, so they go
     * down the other path with the values treated as present.
     */
    private fun populateWallet(summary: OnlinePaymentSummary) {
        val walletPointsToRedeem = summary.walletPointsToRedeem
        // isEquals is used instead of equals, so the zero check does not depend on BigDecimal
        // scale.
        if (walletPointsToRedeem?.isEquals(BigDecimal.ZERO) == true) {
            requireView().tvWalletDiscount.gone()
            requireView().tvWalletDiscountMessage.gone()
            requireView().walletLayout.gone()
        } else {
            when {
                (summary.totalGross ?: BigDecimal.ZERO) < (summary.minOrderForWalletUse ?: BigDecimal.ZERO) -> {
                    requireView().tvWalletDiscountMessage.visible()
                    // discountMessage is the format string and receives the minimum as an Int, so
                    // a minimum of 49.99 is shown as 49.
                    requireView().tvWalletDiscountMessage.text = String.format(viewModel.discountMessage, summary.minOrderForWalletUse?.toInt() ?: 0)
                    requireView().walletLayout.gone()
                    // Wallet use is forced off while the order is below the minimum. The grand
                    // total and VAT below are then taken without wallet credit.
                    viewModel.useWallet = false
                    if (viewModel.useWallet) {
                        summary.grandTotal?.let {
                            requireView().tvGrandTotal.setPrice(getString(R.string.money_aed, it.formatNumber()))
                        }
                        walletPointsToRedeem.roundMathHalf().multiply(BigDecimal(-1)).formatNumber()
                    } else {
                        summary.grandTotalWithoutWallet?.let {
                            requireView().tvGrandTotal.setPrice(getString(R.string.money_aed, it.formatNumber()))
                        }
                    }
                    // calculateVat receives the COD fee only when cash after delivery is selected,
                    // so the fee adds to the VAT base only for that method.
                    if (viewModel.selectedPaymentType?.type == PaymentMethods.CASH_AFTER_DELIVERY) {
                        summary.calculateVat(viewModel.useWallet, summary.codFee).setVatValue()
                    } else {
                        summary.calculateVat(viewModel.useWallet, BigDecimal.ZERO).setVatValue()
                    }
                    requireView().tvWalletDiscount.visible()
                    // The wallet discount row stays visible, showing zero with localized digits.
                    requireView().tvWalletDiscount.setPrice(getString(R.string.money_aed, "0.00".localizeArabicNumbers()))
                }
                else -> {
                    requireView().tvWalletDiscountMessage.gone()
                    requireView().walletLayout.visible()
                    // The checkbox follows the view model's stored choice, so a re-render after a
                    // new summary keeps what the user picked.
                    requireView().cbUseWalletCredits.isChecked = viewModel.useWallet
                    viewModel.useWallet = viewModel.useWallet
                    // With the wallet on, the grand total after wallet is shown and the discount
                    // is the rounded points negated; for example, 15 points are displayed as -15.
                    // With it off, the discount is "0.00". Both results are localized before
                    // display.
                    val totalDiscount = if (viewModel.useWallet) {
                        summary.grandTotal?.let {
                            requireView().tvGrandTotal.setPrice(getString(R.string.money_aed, it.formatNumber()))
                        }
                        walletPointsToRedeem.roundMathHalf().multiply(BigDecimal(-1)).formatNumber()
                    } else {
                        summary.grandTotalWithoutWallet?.let {
                            requireView().tvGrandTotal.setPrice(getString(R.string.money_aed, it.formatNumber()))
                        }
                        "0.00"
                    }.localizeArabicNumbers()

                    if (viewModel.selectedPaymentType?.type == PaymentMethods.CASH_AFTER_DELIVERY) {
                        summary.calculateVat(viewModel.useWallet, summary.codFee).setVatValue()
                    } else {
                        summary.calculateVat(viewModel.useWallet, BigDecimal.ZERO).setVatValue()
                    }
                    requireView().tvWalletDiscount.setPrice(getString(R.string.money_aed, totalDiscount))
                    requireView().tvWalletDiscount.visible()
                }
            }
        }
    }

    /**
     * Rounds the receiver and writes it as the VAT price. populateOrderSummary and populateWallet
     * both use it, so the last caller's value is what appears.
     */
    private fun BigDecimal.setVatValue() {
        val totalVat = this.roundMathHalf()
        requireView().tvVAT.setPrice(getString(R.string.money_aed, totalVat.formatNumber()))
        requireView().tvVAT.setTextColor(R.color.N500)
    }

    /**
     * Writes the delivery row from selectedTimeSlot. It changes text and colour only, never the
     * enabled state or the icons.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDeliverySlot() {
        when (val slot = selectedTimeSlot) {
            is TimeSlot.Nothing -> {
                requireView().tvDeliveryTimeSlots.text = getString(R.string.no_available_delivery_slots)
                requireView().tvDeliveryTimeSlots.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
            is TimeSlot.ChooseTimeSlot -> {
                requireView().tvDeliveryTimeSlots.text = getString(R.string.choose_delivery_time)
                requireView().tvDeliveryTimeSlots.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
            }
            is TimeSlot.InstantDelivery -> {
                requireView().tvDeliveryTimeSlots.text = slot.title
                requireView().tvDeliveryTimeSlots.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
            is TimeSlot.DeliverySlot -> {
                // The text is the day label from getDayName, a comma, then the start and end times
                // converted from 24-hour to 12-hour form.
                requireView().tvDeliveryTimeSlots.text = getDayName(slot.slot) + ", ${slot.slot.timeFrom?.getConvert24To12()} - ${slot.slot.timeTo?.getConvert24To12()}".trim()
                requireView().tvDeliveryTimeSlots.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
        }
    }

    /**
     * Only an ADD_NEW_CARD result is handled; any other value is ignored. The modal progress shown
     * here is hidden later by populateOrderSummary or by navigation to the order status screen.
     */
    override fun onNavigationResult(result: Bundle) {
        val backResult = result.getString(BACK_RESULT)
        if (backResult == OnlineCheckoutBackResult.ADD_NEW_CARD.name) {
            showModalProgress(true)
            (result.getParcelable<Parcelable>("PAYMENT_TYPE") as? PaymentType)?.let {
                viewModel.setPaymentMethod(PaymentMethods.ONLINE_PAYMENTS, it.card, false)
                context?.let { context -> viewModel.placeOrder(context) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delivery row and the payment row only ask the view model to navigate. The navigation
        // observer below performs the navigation.
        requireView().tvDeliveryTimeSlots.setSafeOnClickListener { viewModel.openDeliveryTimePicker() }
        requireView().tvPaymentMethodSelector.setSafeOnClickListener { viewModel.openPaymentMethodSelector() }
        val contactUsMenuItem = requireView().toolbar.menu.findItem(R.id.action_chat)
        // The chat menu item's action view opens the Intercom messenger.
        contactUsMenuItem.actionView.setOnClickListener { Intercom.client().displayMessenger() }
        requireView().toolbar.setNavigationOnClickListener {
            // If the name field has focus, the keyboard is hidden and the focus cleared before
            // leaving the screen.
            requireView().tvFirstName.takeIf { it.hasFocus() }?.let {
                it.hideSoftKeyboard()
                it.clearFocus()
            }
            findNavController().navigateUp()
        }
        requireView().orderButtons.setPrimaryListener {
            // A null context, as happens when the fragment is detached, skips placing the order.
            context?.let {
                viewModel.onPlaceOrderButtonPressed(it)
            }
        }
        requireView().orderButtons.setSecondaryListener {
            // Shown when editing an order. Confirming the dialog navigates up without saving
            // changes.
            AlertDialogs.CancelEditOrderAlert(
                requireActivity() as AppCompatActivity, R.string.cancel_edit_order_dialog_message, { findNavController().navigateUp() }
            )?.show()
        }
        requireView().tvFirstName.afterTextChanged {
            viewModel.setFirstName(it)
        }
        requireView().sectionAddress.setOnClickListener {
            findNavController().navigate(
                OnlineShoppingCheckoutFragmentDirections.openEditAdderss(
                    viewModel.placeName
                )
            )
        }
        // The choice is stored first, then the wallet section is redrawn from the last summary
        // without waiting for a new one.
        requireView().cbUseWalletCredits.setOnClickListener {
            viewModel.useWallet = requireView().cbUseWalletCredits.isChecked
            viewModel.preOrderSummary.value?.let { populateWallet(it) }
        }

        viewModel.timeSlot.observe(viewLifecycleOwner) { info ->
            if (info == null)
                return@observe
            // Instant delivery comes first, then the not-saved case, then the saved slot. The
            // instant title comes from the store's instant delivery time in minutes, and falls
            // back to express_delivery when that time is missing.
            if (info.instantDeliveryOption) {
                val title = info.store?.instantDeliveryTime?.getMsToMinutesConvertedString(requireContext()) ?: getString(R.string.express_delivery)
                selectedTimeSlot = TimeSlot.InstantDelivery(title)
            } else if (!info.savedTimeSlot) {
                selectedTimeSlot = TimeSlot.ChooseTimeSlot
                // Placing the order is blocked until a slot is chosen. placeOrderButtonState can
                // enable it again later.
                requireView().orderButtons.enablePrimary(false)
            } else {
                selectedTimeSlot = info.timeSlot?.let { TimeSlot.DeliverySlot(it) } ?: TimeSlot.Nothing
            }
            updateDeliverySlot()
        }

        viewModel.addressLiveData.observe(viewLifecycleOwner) { address ->
            if (address?.isValid() == true) {
                address.addressToDisplay().let { addrToDisplay ->
                    if (addrToDisplay.title != addrToDisplay.fullFormat && !addrToDisplay.showOnlyTitle) {
                        requireView().textViewAddressName.text = addrToDisplay.title
                        requireView().textViewAddressDescription.visibility = View.VISIBLE
                        requireView().textViewAddressDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.N400))
                        requireView().textViewAddressDescription.text = addrToDisplay.fullFormat
                    } else {
                        requireView().textViewAddressName.text = addrToDisplay.title
                        requireView().textViewAddressDescription.visibility = View.GONE
                    }
                }
            } else {
                // An invalid or null address shows the placeholder title and an H300 prompt to add
                // an address.
                requireView().textViewAddressName.setText(R.string.delivery_address)
                requireView().textViewAddressDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
                requireView().textViewAddressDescription.setText(R.string.add_delivery_address)
            }
            // Runs for valid and invalid addresses alike, so the view model re-checks whether
            // ordering is allowed.
            viewModel.enablePlaceOrderButton()
        }

        viewModel.navigation.observe(viewLifecycleOwner) { navigation ->
            when (navigation) {
                // Null navigation events are ignored.
                null -> {
                }
                is Navigation.OpenPaymentMethodSelector -> findNavController().navigate(
                    OnlineShoppingCheckoutFragmentDirections.openPaymentMethods(
                        navigation.storeId, navigation.payment, navigation.codFee
                    )
                )
                is Navigation.OpenDeliveryTimePicker -> findNavController().navigate(
                    OnlineShoppingCheckoutFragmentDirections.openPickDeliverySlot()
                )
                is Navigation.OpenAddPromoCodeDialog -> {
                    // Navigates only while the checkout screen is the current destination, so an
                    // event that arrives after leaving it does not open the bottom sheet on top of
                    // another screen.
                    if (findNavController().currentDestination?.id == R.id.onlineShoppingCheckoutFragment) {
                        // The store id is passed twice, once as it is and once as a Long. A
                        // missing grand total is sent as zero and a null promo list as null.
                        findNavController().navigate(
                            OnlineShoppingCheckoutFragmentDirections.openAddPromoCodeBottomSheet(
                                viewModel.storeId, navigation.paymentMethod, navigation.summary.grandTotal
                                    ?: BigDecimal.ZERO, viewModel.storeId.toLong(), navigation.promoList?.toTypedArray()
                            )
                        )
                    }
                }
                is Navigation.OpenOrderStatusScreen -> {
                    // Hides progress before moving to the order info screen. The false flag and
                    // the edit-order flag are passed on, and -1 is used when no vertical is
                    // selected.
                    hideModalProgress()
                    findNavController().navigate(
                        OnlineShoppingCheckoutFragmentDirections.openOrderInfo(
                            navigation.order, false, viewModel.isOrderEdit, App.prefs.selectedVerticalId ?: -1
                        )
                    )
                }
                is Navigation.OpenAddCardScreen -> {
                    // Builds the payment page arguments from the order response, with the
                    // ADD_NEW_CARD flow type. The result of that screen returns through
                    // onNavigationResult.
                    val args = PaymentDetail(
                        url = navigation.order.paymentPage,
                        returnPage = navigation.order.returnPath,
                        epgUrl = navigation.order.epgUri,
                        orderId = navigation.order.orderID,
                        transactionId = navigation.order.transactionID,
                        AddCardFlowType.ADD_NEW_CARD
                    )

                    val action = OnlineShoppingCheckoutFragmentDirections.openAddNewCard(args)
                    findNavController().navigate(action)
                }
                is Navigation.GoToHomeScreen -> {
                    // Pops back to the online shopping home screen; false keeps that screen on the
                    // stack.
                    findNavController().popBackStack(R.id.onlineShoppingHomeFragment, false)
                }
            }
        }

        requireView().etDeliveryComments.apply {
            // Only afterTextChanged is used, and it passes the full text to the view model on
            // every edit.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let { viewModel.setDeliveryComment(it.toString()) }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
        }

        // The name field and its hint are shown or hidden together, then the header is updated.
        viewModel.promptUserName.observe(viewLifecycleOwner) {
            // The field is rewritten only when its text differs, so repeated emissions of the same
            // name do not run the afterTextChanged listener registered above.
            if (requireView().tvFirstName.text != it.firstName)
                requireView().tvFirstName.text = it.firstName
            if (it.show) {
                requireView().tvFirstName.visible()
                requireView().tvNameHint.visible()
            } else {
                requireView().tvFirstName.gone()
                requireView().tvNameHint.gone()
            }
            managePersonalInfoHeaderVisibility()
        }

        // The view model decides whether the place-order button is enabled. The no-saved-slot case
        // above disables it directly as well.
        viewModel.placeOrderButtonState.observe(viewLifecycleOwner) {
            requireView().orderButtons.enablePrimary(it)
        }

        viewModel.deliveryStore.observe(viewLifecycleOwner) {
            populateDeliveryTimeSlot(it)
        }

        requireView().tvEmail.setOnClickListener {
            // Tapping the email row opens the login flow in EMAIL mode.
            findNavController().navigate(TabOnlineShoppingDirections.openLoginFlow(LoginTypeFlow.EMAIL))
        }

        viewModel.userEmailLiveData.observe(viewLifecycleOwner) {

            if (it.show) {
                requireView().tvEmail.visible()
                requireView().tvEmailHint.visible()
            } else {
                requireView().tvEmail.gone()
                requireView().tvEmailHint.gone()
            }
            // A blank email does not overwrite whatever the field already shows.
            if (!it.email.isBlank())
                requireView().tvEmail.text = it.email
            // Email availability affects whether ordering is allowed, so the button state is
            // re-checked.
            viewModel.enablePlaceOrderButton()
            managePersonalInfoHeaderVisibility()
        }

        viewModel.preOrderSummary.observe(viewLifecycleOwner) { summary ->
            viewModel.orderRequest.deliveryComments?.let {
                requireView().etDeliveryComments.setText(it)
            }
            summary?.let {
                populateOrderSummary(it)
                // In edit mode the primary button becomes "save changes", the title changes, and
                // the promo controls are disabled. The secondary cancel button is shown only in
                // edit mode.
                if (viewModel.isOrderEdit) {
                    requireView().orderButtons.setPrimaryButtonText(getString(R.string.save_changes))
                    requireView().toolbar.setTitle(R.string.change_order)
                    requireView().textViewPromoTitle.disable()
                    requireView().buttonClearPromoCode.disable()
                }
                requireView().orderButtons.secondaryButtonVisibility(viewModel.isOrderEdit)
            }
        }

        viewModel.warningMessage.observe(viewLifecycleOwner) {
            // The first element of the pair selects which message to show. Only OTHER uses the
            // pair's second element as the text.
            val warning = when (it.first) {
                OnlineShoppingCheckoutViewModel.WarningType.PROMO_CODE -> viewModel.promoCodeError
                OnlineShoppingCheckoutViewModel.WarningType.DISCOUNT -> viewModel.discountError
                OnlineShoppingCheckoutViewModel.WarningType.WALLET -> viewModel.walletInfoMessage
                OnlineShoppingCheckoutViewModel.WarningType.OTHER -> it.second
            }
            PopupNotification.showWarningMessage(requireActivity(), warning)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error is OnlineShoppingCheckoutViewModel.Error.Generic)
                PopupNotification.showError(requireActivity(), error.message)
            else if (error == OnlineShoppingCheckoutViewModel.Error.EditOrderError)
                PopupNotification.showError(requireActivity(), getString(R.string.place_edit_order_error_message))
            else if (error == OnlineShoppingCheckoutViewModel.Error.NoAvailableTimeSlot) {
                PopupNotification.showError(requireActivity(), getString(R.string.error_timneslot_is_not_available))
            }
        }

        viewModel.loadingProgressBar.observe(viewLifecycleOwner, Observer { if (it) showProgressView() else hideProgressView() })
        // The pair holds the order response and the first-purchase flag that onOrderPlaced uses to
        // pick an event.
        viewModel.orderPlaced.observe(viewLifecycleOwner, Observer { onOrderPlaced(it.first, it.second) })
        viewModel.paymentType.observe(viewLifecycleOwner) { populatePaymentMethod(it) }
        viewModel.promoCode.observe(viewLifecycleOwner) { onPromoCodeStateChanged(it) }

        // The view model is added as an observer of the view's lifecycle, so it receives that
        // lifecycle's events rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        requireView().tvWalletInfo.setOnClickListener {
            // Tapping the wallet info toggles the payment message, whose text is set once below
            // from walletInfoMessage.
            if (requireView().tvPaymentMessage.isVisible) {
                requireView().tvPaymentMessage.gone()
            } else {
                requireView().tvPaymentMessage.visible()
            }
        }
        requireView().tvPaymentMessage.text = viewModel.walletInfoMessage
    }

    /**
     * Sets the promo row's star, button icon, title, hint and click handlers for the given state.
     * A list of available codes gives a yellow star and the "available" hint. No code gives a grey
     * star and no hint. An applied valid code gives a blue star, its discount and expiry. An
     * invalid code resets the row and shows the hint only while promoList has entries.
     */
    private fun onPromoCodeStateChanged(state: PromoCodeViewState) {
        when (state) {
            is PromoCodeViewState.PromoCodeList -> {
                requireView().imageViewPromoCodeStar.setImageResource(R.drawable.ic_star_yellow)
                requireView().buttonClearPromoCode.setImageResource(R.drawable.ic_arrow_close)
                requireView().textViewPromoTitle.setText(getString(R.string.enter_promo_code))
                requireView().textViewPromoValidness.visible()
                requireView().textViewPromoValidness.setText(getString(R.string.promocode_available))
                // In the list and no-code states, both the title and the button open the promo
                // dialog.
                requireView().buttonClearPromoCode.setOnClickListener { viewModel.openPromoCodeDialog(context) }
                requireView().textViewPromoTitle.setOnClickListener { viewModel.openPromoCodeDialog(context) }
            }
            PromoCodeViewState.NoPromoCode -> {
                requireView().imageViewPromoCodeStar.setImageResource(R.drawable.star_light_grey)
                requireView().buttonClearPromoCode.setImageResource(R.drawable.ic_arrow_close)
                requireView().textViewPromoTitle.setText(getString(R.string.enter_promo_code))
                requireView().textViewPromoValidness.gone()
                requireView().buttonClearPromoCode.setOnClickListener { viewModel.openPromoCodeDialog(context) }
                requireView().textViewPromoTitle.setOnClickListener { viewModel.openPromoCodeDialog(context) }

            }
            is PromoCodeViewState.PromoCode -> {
                when (val promoInfo = state.promoInfo) {
                    is PromoCodeDescription.ValidPromoCode -> {
                        requireView().imageViewPromoCodeStar.setImageResource(R.drawable.star_blue)
                        requireView().buttonClearPromoCode.setImageResource(R.drawable.ic_close)
                        // The title shows the discount, for example the percent or value string
                        // built by name().
                        requireView().textViewPromoTitle.text = promoInfo.name()
                        requireView().textViewPromoValidness.visible()
                        requireView().textViewPromoValidness.text = formatToValidUntil(promoInfo.validUntil)
                        // Clearing an applied code first asks for confirmation. Only the positive
                        // button calls clearPromoCode.
                        requireView().buttonClearPromoCode.setOnClickListener {
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.title_remove_promo)
                                .setMessage(R.string.message_remove_promo)
                                .setPositiveButton(R.string.button_clear_promo_yes) { dialog, id -> dialog.dismiss(); viewModel.clearPromoCode() }
                                .setNegativeButton(R.string.button_clear_promo_no) { dialog, id -> dialog.dismiss() }
                                .create()
                                .show()
                        }
                        // The title stops being clickable while a valid code is applied, so only
                        // the clear button acts.
                        requireView().textViewPromoTitle.setOnClickListener(null)
                    }
                    is PromoCodeDescription.InvalidPromoCode -> {
                        requireView().imageViewPromoCodeStar.setImageResource(R.drawable.star_light_grey)
                        requireView().buttonClearPromoCode.setImageResource(R.drawable.ic_arrow_close)
                        requireView().textViewPromoTitle.setText(getString(R.string.enter_promo_code))
                        // A null or empty list of promo codes hides the "available" hint.
                        if (viewModel.promoList.value.isNullOrEmpty()) {
                            requireView().textViewPromoValidness.gone()

                        } else {
                            requireView().textViewPromoValidness.visible()
                            requireView().textViewPromoValidness.setText(getString(R.string.promocode_available))
                        }
                        requireView().textViewPromoTitle.setOnClickListener(null)
                        requireView().buttonClearPromoCode.setOnClickListener { viewModel.openPromoCodeDialog(context) }
                        requireView().textViewPromoTitle.setOnClickListener { viewModel.openPromoCodeDialog(context) }
                    }
                }
            }
        }
    }

    /**
     * Used by the loadingProgressBar observer. Both helpers delegate to BaseFragment2's modal
     * progress.
     */
    fun hideProgressView() = hideModalProgress()

    fun showProgressView() = showModalProgress()

}
