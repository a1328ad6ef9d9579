/*
 * Shows the details of one online shopping order: a status timeline or a single status banner,
 * product images, payment method, price breakdown, delivery address and delivery time, and buttons
 * to cancel, edit, reorder, view the receipt or get help. The presenter owns the current order: it
 * starts from the navigation arguments and is read back through orderInfo(). Each update, whether
 * from pull-to-refresh, a navigation result or a cancellation, first goes to the presenter and
 * then redraws the views from it. Cancellation reasons arrive through the shared activity
 * ViewModel and are cached for the cancel dialog. How the screen is left depends on whether it was
 * opened from order history and whether the order was cancelled here.
 */
package com.cymevo.retail.more.orderhistory.orderdetails

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.format
import com.cymevo.retail.model.order.OnlineOrderStatus
import com.cymevo.retail.model.order.OrderStatusStateEnum
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.creditCard
import com.cymevo.retail.model.response.recalculate
import com.cymevo.retail.more.orderhistory.ReloadParentFragmentListener
import com.cymevo.retail.more.orderhistory.cancelorder.CancelOrderDialogArgs
import com.cymevo.retail.more.orderhistory.orderdetails.adapter.OrderProductImagesAdapter
import com.cymevo.retail.more.orderhistory.orderdetails.adapter.OrderStatusAdapter
import com.cymevo.retail.more.orderhistory.orderdetails.presenter.OnlineShoppingOrderInfoPresenter
import com.cymevo.retail.network.ReorderError
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.buildWithBaseLayoutManagerAndAnimator
import com.cymevo.retail.utils.callInviteLink
import com.cymevo.retail.utils.convert24To12
import com.cymevo.retail.utils.deliveryDay
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getLocalizedResources
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.isToday
import com.cymevo.retail.utils.isTomorrow
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.needToShowShareByOrderCount
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.setPaymentTitleAndImage
import com.cymevo.retail.utils.showAlertDialog
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.ItemOffsetDecoration
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManagerFactory
import io.intercom.android.sdk.Intercom
import java.math.BigDecimal
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_online_shopping_order_info.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's View, as a listener for child screens that ask it to reload, and as a
 * receiver of navigation results that carry an updated order.
 */
class OnlineShoppingOrderInfoFragment :
  BaseFragment<OnlineShoppingOrderInfoContract.View, OnlineShoppingOrderInfoContract.Presenter>(),
  OnlineShoppingOrderInfoContract.View, ReloadParentFragmentListener, NavigationResult {

  /**
   * Navigation arguments supply the order, the orderHistoryFlow and isEditOrder flags and
   * verticalId. onStop compares the presenter's order with this original to tell whether anything
   * changed.
   */
  private val saveArgs: OnlineShoppingOrderInfoFragmentArgs by navArgs()
  private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()
  /**
   * Resources pinned to the Arabic locale, built in onCreate, so a cancel reason can carry both
   * the current-locale text and the Arabic text. While this is null, createCancelReason passes a
   * null localized string.
   */
  private var arabicResources: Resources? = null
  /**
   * Set in onViewCreated. returnWithCancelledOrder reads it, so a cancellation result must not
   * arrive before the view has been created.
   */
  private lateinit var cancelReason: CancelOrderRequest
  /**
   * Replaced only when the observer delivers a non-empty list, so an empty or null emission keeps
   * the reasons loaded earlier.
   */
  private var cancellationReasons = mutableListOf<CancellationReasons>()

  private var orderStatusAdapter = OrderStatusAdapter()

  private val adapter = OrderProductImagesAdapter()
  /**
   * Becomes true only when an order is cancelled while in the history flow. It then forces both
   * exit paths to signal the parent instead of simply popping.
   */
  private var isCancelled = false

  /**
   * Invoked when a child screen asks this one to make its parent reload. If it must, it pops
   * through MainActivity with a GO_BACK=true bundle, and the safe cast means nothing happens for
   * any other activity. Otherwise it just navigates up.
   */
  override fun OnReloadParentListener() {
    if (checkIfReloadParent()) {
      (activity as? MainActivity)?.navigateBackWithResult(
        bundleOf("GO_BACK" to true)
      )
    } else
      findNavController().navigateUp()
  }

  /**
   * True when the order was cancelled here or when the screen was not opened from history.
   * Example: history flow with no cancellation gives false || false = false, so the plain
   * navigateUp path is taken.
   */
  private fun checkIfReloadParent() =
    isCancelled || !presenter.orderHistoryFlow()

  /**
   * The edit flag is set while the presenter is being built, before fillViewsWithOrder reads
   * isEditOrder() to pick the "order updated" title.
   */
  override fun initPresenter() =
    OnlineShoppingOrderInfoPresenter(saveArgs.order, saveArgs.orderHistoryFlow).apply { setEditOrder(saveArgs.isEditOrder) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Built once for each fragment instance and reused for every cancel reason.
    arabicResources =
      requireContext().getLocalizedResources(Locale(PreferredLocaleEnum.ar.name))
  }

  /**
   * Resolves the same string resource twice, once with the fragment's current resources and once
   * with the Arabic resources, and pairs the two into the request the presenter sends when
   * cancelling.
   */
  private fun createCancelReason(@StringRes reason: Int): CancelOrderRequest {
    val reasonEN = resources.getString(reason)
    val reasonLocalized = arabicResources?.getString(reason)
    return CancelOrderRequest(
      reasonEN, LocalizedString(reasonLocalized)
    )
  }

  /**
   * Called by the presenter when an edit needs the comparison screen. It passes the store id, the
   * order and whether the user continues shopping.
   */
  override fun launchEditOrderComparison(
    storeId: Int,
    order: OnlineShoppingOrderResponse,
    isContinueShoppingFlow: Boolean
  ) {
    findNavController().navigate(
      OnlineShoppingOrderInfoFragmentDirections.launchComparisonFragment(storeId, order, isContinueShoppingFlow)
    )
  }

  /**
   * The activity is cast without a check, so this assumes the screen is hosted by MainActivity.
   * The history flag lets the activity know where the user came from.
   */
  override fun navigateToStoreLanding(store: OnlineShoppingStore) {
    (activity as MainActivity).reCheckIntoStore(store, presenter.orderHistoryFlow())
  }

  override fun navigateToStoreLandingEdit(storeId: Int) {
    (activity as MainActivity).reCheckInStoreEdit(storeId, presenter.orderHistoryFlow())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_online_shopping_order_info, container, false)
  }

  /**
   * Redraws every order-dependent view from the given order. It is called for the first render and
   * again after each refresh or navigation result, so each branch sets visibility both ways rather
   * than relying on earlier state.
   */
  @SuppressLint("SetTextI18n")
  private fun fillViewsWithOrder(onlineShoppingOrderResponse: OnlineShoppingOrderResponse) {
    // Ends the pull-to-refresh spinner, because a refresh finishes in refreshOrder, which arrives
    // here.
    swipeContainer.isRefreshing = false

    // Order lines without a product are dropped, so the count only covers lines with one. Example:
    // 3 lines, one with a null item, gives "2" through the productsCount plural.
    val productList = onlineShoppingOrderResponse.items.mapNotNull { it ->
      it.item
    }

    adapter.setList(productList)

    tvOrderCount.text = resources.getQuantityString(R.plurals.productsCount, productList.size, productList.size)

    // The amount comes from promotions.basketTotal, and its digits are passed through
    // localizeArabicNumbers before going into the money_aed template.
    tvPriceToPay.text =
      getString(R.string.money_aed, onlineShoppingOrderResponse.promotions?.basketTotal?.toString()?.localizeArabicNumbers())
    // The click handler reads the presenter's status when tapped, not this order's, so it always
    // follows the latest update.
    tvReorderButton.setOnClickListener { processReorderButtonClick() }
    paymentMethodHeader.text = paymentMethodHeader.text.toString()
    toolbar.title = getString(R.string.order_name_text, onlineShoppingOrderResponse.store?.localize("name"))

    // Cash after delivery shows the COD fee row, card after delivery hides it, and online payment
    // looks up the card used. Other methods leave the payment views as they were.
    when (onlineShoppingOrderResponse.paymentMethod) {
      PaymentMethods.CASH_AFTER_DELIVERY -> {
        tvPaymentMethodSelector.setPaymentTitleAndImage(R.drawable.ic_cash, getString(R.string.cash_after_delivery))
        tvCODFee.visible()
      }
      PaymentMethods.CARD_AFTER_DELIVERY -> {
        tvPaymentMethodSelector.setPaymentTitleAndImage(R.drawable.ic_terminal, getString(R.string.card_after_delivery))
        tvCODFee.gone()
      }
      PaymentMethods.ONLINE_PAYMENTS -> {
        // Card lookup goes in order: the card on the response, then a saved card whose
        // recurrenceId equals the order's transactionID, then one whose recurrenceId equals the
        // order's recurrenceId. Cards with a null recurrenceId are skipped, so null never matches
        // null.
        var creditCardInfo = onlineShoppingOrderResponse.creditCard
        if (creditCardInfo == null) {
          creditCardInfo = App.prefs.userInfo?.creditCards?.find { it.recurrenceId != null && it.recurrenceId == onlineShoppingOrderResponse.transactionID }
        }
        if (creditCardInfo == null)
          creditCardInfo = App.prefs.userInfo?.creditCards?.find { it.recurrenceId != null && it.recurrenceId == onlineShoppingOrderResponse.recurrenceId }
        // With no card found, the whole payment section (header, selector and divider) is hidden
        // rather than shown empty.
        if (creditCardInfo != null) {
          tvPaymentMethodSelector.visible()
          paymentMethodHeader.visible()
          paymentsDivider.visible()
          creditCardInfo.let { setCardInfo(it) }
        } else {
          tvPaymentMethodSelector.gone()
          paymentMethodHeader.gone()
          paymentsDivider.gone()
        }
        tvCODFee.gone()
      }
      else -> {}
    }

    // fillOrderPrices reads presenter.orderInfo(), not this parameter, so callers must update the
    // presenter before calling this method, as refreshOrder and onNavigationResult do.
    fillOrderPrices()

    // In the history flow with nothing cancelled, back simply pops. Otherwise, for example
    // straight after checkout or after a cancellation, it goes to the home screen.
    toolbar.setNavigationOnClickListener {
      if (!isCancelled && presenter.orderHistoryFlow())
        findNavController().navigateUp()
      else {
        Bundle().putBoolean("GO_BACK", true)
        (activity as MainActivity).navigateToHomeScreen()
      }
    }

    // The authorized amount appears only for online payments from acceptance up to delivery. It is
    // grandTotal plus deposit, for example 100.00 + 2.50 = 102.50, and a missing grandTotal shows
    // "0".
    if (onlineShoppingOrderResponse.paymentMethod == PaymentMethods.ONLINE_PAYMENTS)
      when (onlineShoppingOrderResponse.status) {
        OnlineOrderStatusEnum.accepted,
        OnlineOrderStatusEnum.picking,
        OnlineOrderStatusEnum.picked,
        OnlineOrderStatusEnum.to_deliver,
        OnlineOrderStatusEnum.en_routed,
        OnlineOrderStatusEnum.delivered -> {
          textViewAuthorized.text = getString(
            R.string.authorized,
            onlineShoppingOrderResponse.grandTotal?.plus(onlineShoppingOrderResponse.totalDepositAmount ?: BigDecimal.ZERO)
              ?.formatNumber(true) ?: "0"
          )
          textViewAuthorized.visible()
        }
        else -> {
          textViewAuthorized.gone()
        }
      }
    else
      textViewAuthorized.gone()

    manageCancelBtnFunctionalityDependsOnOrderStatus(onlineShoppingOrderResponse)

    // The receipt button is available only once the order is to_deliver, en_routed or delivered.
    when (onlineShoppingOrderResponse.status) {
      OnlineOrderStatusEnum.to_deliver,
      OnlineOrderStatusEnum.en_routed, OnlineOrderStatusEnum.delivered -> {
        btnShowReceipt.visible()
      }
      else -> {
        btnShowReceipt.gone()
      }
    }
    // Delivered, undelivered and cancelled show a single banner. Placed shows a banner only
    // outside the history flow, which is the confirmation right after ordering, and also asks for
    // a store review there. All other cases show the five-step timeline.
    when (onlineShoppingOrderResponse.status) {
      OnlineOrderStatusEnum.delivered -> {
        fillStatusBar(false, R.drawable.order_delivered, R.string.order_delivered, R.string.order_delivered_description)
      }

      OnlineOrderStatusEnum.undelivered -> {
        // The message uses the order's localized "reason" field and falls back to the raw reason.
        fillStatusBarWithText(
          false,
          R.drawable.order_cancelled, getString(R.string.undelivered),
          getString(R.string.order_cancel_message, onlineShoppingOrderResponse.localize("reason") ?: onlineShoppingOrderResponse.reason)
        )
        ivOrderImage.setImageResource(R.drawable.order_cancelled)
      }

      OnlineOrderStatusEnum.cancelled -> {
        fillStatusBarWithText(
          false,
          R.drawable.order_cancelled, getString(R.string.order_cancelled),
          getString(R.string.order_cancel_message, onlineShoppingOrderResponse.localize("reason") ?: onlineShoppingOrderResponse.reason)
        )
        ivOrderImage.setImageResource(R.drawable.order_cancelled)
      }

      OnlineOrderStatusEnum.placed -> {
        if (!presenter.orderHistoryFlow()) {
          // The title reads "order updated" instead of "order received" when the presenter is in
          // edit mode.
          fillStatusBar(false, R.drawable.ic_order_received, if (presenter.isEditOrder()) R.string.order_updated else R.string.order_received, R.string.order_received_description)
          launchReviewFlow()
        } else {
          fillStatusBar(true)
          // The timeline has five steps, and each lists the order statuses it stands for. Step
          // times are parsed from the order's timestamp fields and shown as "hh:mm a" uppercased
          // in the default locale, for example "03:45 PM".
          val listOfStatuses = mutableListOf<OnlineOrderStatus>()

          listOfStatuses.add(
            OnlineOrderStatus(
              getString(R.string.order_pending), getString(R.string.order_pending_description),
              state = listOf(OnlineOrderStatusEnum.placed),
              date = onlineShoppingOrderResponse.placementDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("hh:mm a", Locale.getDefault())?.uppercase(Locale.getDefault())
            )
          )
          listOfStatuses.add(
            OnlineOrderStatus(
              getString(R.string.order_accepted), getString(R.string.order_accepted_description),
              state = listOf(OnlineOrderStatusEnum.accepted),
              date = onlineShoppingOrderResponse.acceptenceDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("hh:mm a", Locale.getDefault())?.uppercase(Locale.getDefault())
            )
          )
          // One step covers picking, picked and to_deliver, so all three light up the same step.
          listOfStatuses.add(
            OnlineOrderStatus(
              getString(R.string.picking), getString(R.string.order_picking_description),
              state = listOf(OnlineOrderStatusEnum.picking, OnlineOrderStatusEnum.picked, OnlineOrderStatusEnum.to_deliver),
              date = onlineShoppingOrderResponse.pickingDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("hh:mm a", Locale.getDefault())?.uppercase(Locale.getDefault())
            )
          )
          listOfStatuses.add(
            OnlineOrderStatus(
              getString(R.string.en_routed), getString(R.string.order_en_routed_description),
              state = listOf(OnlineOrderStatusEnum.en_routed),
              image = R.drawable.ic_en_routed, date = onlineShoppingOrderResponse.enRoutedDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat(
                                 "hh:mm a", Locale.getDefault()
                               )
                               ?.uppercase(Locale.getDefault())
            )
          )

          // The delivered step has no description and no time.
          listOfStatuses.add(
            OnlineOrderStatus(
              getString(R.string.delivered), state = listOf(OnlineOrderStatusEnum.delivered)
            )
          )
          // isStatusActive marks each step as done, active or not done for the order's current
          // status.
          listOfStatuses.forEach {
            it.activeState = isStatusActive(it, onlineShoppingOrderResponse)
          }
          // The adapter is attached only when a timeline is shown. setList replaces any steps from
          // an earlier render.
          rvOrderStatus.adapter = orderStatusAdapter
          orderStatusAdapter.setList(listOfStatuses)
        }
      }

      else -> {
        // Covers the remaining statuses, such as accepted or picking, with the same five-step
        // timeline as the history-flow placed case.
        fillStatusBar(true)
        val listOfStatuses = mutableListOf<OnlineOrderStatus>()


        listOfStatuses.add(
          OnlineOrderStatus(
            getString(R.string.order_pending), getString(R.string.order_pending_description),
            state = listOf(OnlineOrderStatusEnum.placed),
            date = onlineShoppingOrderResponse.placementDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("hh:mm a", Locale.getDefault())?.uppercase(Locale.getDefault())
          )
        )

        listOfStatuses.add(
          OnlineOrderStatus(
            getString(R.string.order_accepted), getString(R.string.order_accepted_description),
            state = listOf(OnlineOrderStatusEnum.accepted),
            date = onlineShoppingOrderResponse.acceptenceDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("hh:mm a", Locale.getDefault())?.uppercase(Locale.getDefault())
          )
        )
        listOfStatuses.add(
          OnlineOrderStatus(
            getString(R.string.picking), getString(R.string.order_picking_description),
            state = listOf(OnlineOrderStatusEnum.picking, OnlineOrderStatusEnum.picked, OnlineOrderStatusEnum.to_deliver),
            date = onlineShoppingOrderResponse.pickingDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("hh:mm a", Locale.getDefault())?.uppercase(Locale.getDefault())
          )
        )
        listOfStatuses.add(
          OnlineOrderStatus(
            getString(R.string.en_routed), getString(R.string.order_en_routed_description),
            state = listOf(OnlineOrderStatusEnum.en_routed),
            image = R.drawable.ic_en_routed, date = onlineShoppingOrderResponse.enRoutedDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("hh:mm a", Locale.getDefault())?.uppercase(Locale.getDefault())
          )
        )

        listOfStatuses.add(
          OnlineOrderStatus(
            getString(R.string.delivered), state = listOf(OnlineOrderStatusEnum.delivered)
          )
        )

        listOfStatuses.forEach {
          it.activeState = isStatusActive(it, onlineShoppingOrderResponse)
        }
        rvOrderStatus.adapter = orderStatusAdapter
        orderStatusAdapter.setList(listOfStatuses)
      }
    }
  }

  /**
   * Builds the delivery-time label as day plus time. With a timestamp it uses that date. Without
   * one it falls back to the time slot's "yyyy-MM-dd" date. Today and tomorrow get their own
   * templates, and any other day is prefixed by deliveryDay, as in "<day> 3:05 PM".
   */
  private fun getDayText(date: String?, time: String): String {

    return if (date != null) {
      val parsedDate = date.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
      if (parsedDate.isToday()) {
        getString(R.string.delivery_today, time)
      } else
        if (parsedDate.isTomorrow())
          getString(R.string.delivery_tomorrow, time)
        else {
          "${parsedDate.deliveryDay(requireContext())} $time"
        }
    } else {
      val date = presenter.orderInfo().deliveryTimeSlot?.date?.simpleParse("yyyy-MM-dd")
      if (date != null && date.isToday())
        getString(R.string.delivery_today, time)
      else if (date != null && date.isTomorrow())
        getString(R.string.delivery_tomorrow, time)
      else
        "${date?.let { date.deliveryDay(requireContext()) }} $time"
    }
  }

  /**
   * For instant delivery, the time shown is the delivery timestamp itself formatted as "h:mm a",
   * for example "3:05 PM".
   */
  private fun populateInstantDeliveryDate(date: String?): String {
    val time = date?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("h:mm a", Locale.getDefault())
    return getDayText(date, time.toString())
  }

  /**
   * For scheduled delivery, the time is the slot range, with each end converted by convert24To12
   * and joined by " - ".
   */
  private fun populateScheduledDeliveryDate(date: String?): String {
    val timeRange = "${presenter.orderInfo().deliveryTimeSlot?.timeFrom?.convert24To12} - " +
      "${presenter.orderInfo().deliveryTimeSlot?.timeTo?.convert24To12}"
    return getDayText(date, timeRange)
  }

  /**
   * Sets the cancel and edit/reorder buttons by status. Placed gives a cancel button that opens
   * the reason dialog, and the second button becomes Edit. Accepted hides cancel but keeps Edit.
   * Later or final statuses hide cancel and offer Reorder. The placed branch never makes btnCancel
   * visible, so it depends on the layout's default visibility.
   */
  private fun manageCancelBtnFunctionalityDependsOnOrderStatus(onlineShoppingOrderResponse: OnlineShoppingOrderResponse) {
    when (onlineShoppingOrderResponse.status) {
      OnlineOrderStatusEnum.placed -> {
        btnCancel.text = getString(R.string.cancel_your_order)
        setupReorderButton(onlineShoppingOrderResponse, false)
        btnCancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.E200))
        val negative = getString(R.string.simple_no_word)
        val positive = getString(R.string.simple_yes_word)
        val message = getString(R.string.cancel_order_question_updated)
        val cancelPositiveListener = DialogClickListener(
          { _: DialogInterface ->
            presenter.cancelOrder(presenter.orderInfo().id.toInt(), cancelReason)
          },
          { })
        // Opens the reason dialog for the presenter's current order, not for the order passed in.
        btnCancel.setOnClickListener {
          showCancelReasonDailog(presenter.orderInfo())
        }
      }

      OnlineOrderStatusEnum.accepted -> {
        setupReorderButton(onlineShoppingOrderResponse, false)
        btnCancel.gone()
      }

      OnlineOrderStatusEnum.picked,
      OnlineOrderStatusEnum.picking,
      OnlineOrderStatusEnum.to_deliver,
      OnlineOrderStatusEnum.en_routed,
      OnlineOrderStatusEnum.delivered,
      OnlineOrderStatusEnum.undelivered,
      OnlineOrderStatusEnum.cancelled -> {
        btnCancel.gone()
        setupReorderButton(onlineShoppingOrderResponse, true)
      }

      else -> {}
    }
  }

  /**
   * For later and final statuses, the age restriction is checked first. An Unknown result asks for
   * confirmation and reorders on the positive button, Confirmed reorders at once, and any other
   * result does nothing. Accepted and placed go to editing instead, using the available store ids
   * or an empty array if none have loaded.
   */
  private fun processReorderButtonClick() {
    when (presenter.orderInfo().status) {
      OnlineOrderStatusEnum.picked,
      OnlineOrderStatusEnum.picking,
      OnlineOrderStatusEnum.to_deliver,
      OnlineOrderStatusEnum.en_routed,
      OnlineOrderStatusEnum.delivered,
      OnlineOrderStatusEnum.undelivered,
      OnlineOrderStatusEnum.cancelled -> {
        presenter.checkAgeRestriction {
          if (it is AgeRestriction.Unknown) {
            showAgeRestrictionDialog(
              DialogClickListener(
                { _: DialogInterface -> presenter.reorder() },
                { })
            )
          } else if (it is AgeRestriction.Confirmed) {
            presenter.reorder()
          }
        }
      }

      OnlineOrderStatusEnum.accepted,
      OnlineOrderStatusEnum.placed -> {
        presenter.editOrder(sharedHomeViewModel.availableStoreIdsLiveData.value ?: IntArray(0))
      }

      else -> {}
    }
  }

  /**
   * Only the exact brand strings "Visa" and "Mastercard" get their own icons, and every other
   * brand falls back to ic_mastercard. The title is the four_dots string followed by the stored
   * card number.
   */
  private fun setCardInfo(card: CreditCard) {
    val cardIcon = when (card.cardBrand) {
      "Visa" -> R.drawable.ic_visa
      "Mastercard" -> R.drawable.ic_cards_mastercard
      else -> R.drawable.ic_mastercard
    }
    tvPaymentMethodSelector.setPaymentTitleAndImage(
      cardIcon,
      "${context?.getString(R.string.four_dots)} ${card.cardNumber}"
    )
  }

  /**
   * Passes the order id as an Int and a snapshot of the cached reasons. If the reasons have not
   * loaded yet, the dialog receives an empty array.
   */
  private fun showCancelReasonDailog(order: OnlineShoppingOrderResponse) {
    val orderId = order.id.toInt()
    val reasons = cancellationReasons.toTypedArray()
    val bundle = CancelOrderDialogArgs(orderId, cancellationReasons = reasons).toBundle()
    findNavController().navigate(R.id.cancelOrderDialog, bundle)
  }

  /**
   * Re-applies the status bar colour when returning from another screen. onDestroyView sets it
   * back to transparent. Window.statusBarColor exists only from Lollipop on, hence the SDK check.
   */
  override fun onResume() {
    super.onResume()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.P400)
    activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
  }


  /**
   * For final or later statuses, the button says Reorder and is hidden only when
   * availableForReorder is explicitly false, so null still shows it. Otherwise it says Edit and
   * its visibility is left unchanged.
   */
  private fun setupReorderButton(onlineShoppingOrderResponse: OnlineShoppingOrderResponse, isStatuses: Boolean) {
    if (isStatuses) {
      tvReorderButton.text = getString(R.string.reorder)
      if (onlineShoppingOrderResponse.availableForReorder == false)
        tvReorderButton.visibility = View.GONE
      else
        tvReorderButton.visibility = View.VISIBLE
    } else {
      tvReorderButton.text = getString(R.string.edit_btn)
    }
  }

  /**
   * If the presenter's order is no longer equal to the navigation argument, an empty
   * ORDER_UPDATE_KEY result tells the previous screen to reload. It is sent before super.onStop.
   */
  override fun onStop() {
    if (presenter.orderInfo() != saveArgs.order)
      setFragmentResult("ORDER_UPDATE_KEY", bundleOf())
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Built here, before any cancellation can be requested, because returnWithCancelledOrder
    // relies on it.
    cancelReason = createCancelReason(R.string.cancel_order_reason_updated)
    // Asks for this vertical's reasons. They arrive through the observer registered at the end of
    // this method.
    sharedHomeViewModel.getCancellationReasons(saveArgs.verticalId)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.P400)
    activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    // A close icon is used right after ordering, and a back arrow when the screen was opened from
    // history.
    if (!presenter.orderHistoryFlow())
      toolbar.setNavigationIcon(R.drawable.ic_navbar_cross_default_white)
    else
      toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white)

    val needToRecommendApp = App.prefs.needToRecommendApp
    // The recommend-a-friend dialog appears only on the confirmation right after ordering, and
    // only while the preference and needToShowShareByOrderCount both allow it. "Don't recommend"
    // switches the preference off for good, while "Recommend" leaves it on.
    if (presenter.orderInfo().status == OnlineOrderStatusEnum.placed && !presenter.orderHistoryFlow() && needToRecommendApp && needToShowShareByOrderCount) {
      val view = layoutInflater.inflate(R.layout.dialog_recommend_your_friend, null)
      view.findViewById<TextView>(R.id.tvRecommendedDescription).text = presenter.getReferralMessage()
      val recommendedDialog = AlertDialog.Builder(requireContext())
        .setView(view)
        .create()
      recommendedDialog.show()
      // A transparent window background lets the custom layout's own shape show instead of the
      // default dialog frame.
      recommendedDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      // The buttons are looked up after show(), once the dialog content exists, and the !! assumes
      // the layout contains them.
      recommendedDialog.findViewById<MaterialButton>(R.id.btnRecommendedApp)!!.setOnClickListener {
        recommendedDialog.dismiss()
        requireContext().callInviteLink()
      }
      recommendedDialog.findViewById<MaterialButton>(R.id.btnDontRecommendApp)!!.setOnClickListener {
        recommendedDialog.dismiss()
        App.prefs.needToRecommendApp = false
      }
    }
    // The product images scroll horizontally, with a 10.px offset from ItemOffsetDecoration
    // between items.
    rvProductToDeliver.buildWithBaseLayoutManagerAndAnimator(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)) {
      adapter = this@OnlineShoppingOrderInfoFragment.adapter
      addItemDecoration(
        ItemOffsetDecoration(
          0.px, 10.px
        )
      )
    }
    manageCancelBtnFunctionalityDependsOnOrderStatus(presenter.orderInfo())
    btnHelp.setOnClickListener {
      // The Intercom messenger is opened from a coroutine on the main dispatcher.
      GlobalScope.launch(Dispatchers.Main) { Intercom.client().displayMessenger() }
    }
    // A support number of 0 hides the call button. Otherwise ACTION_DIAL opens the dialer
    // pre-filled with "tel:+<number>" without placing the call.
    if (App.prefs.appVersion?.supportPhoneNumber == 0L)
      btnContactSupport.gone()
    btnContactSupport.setOnClickListener {
      val uri = Uri.parse("tel:+${App.prefs.appVersion?.supportPhoneNumber}")
      startActivity(Intent(Intent.ACTION_DIAL, uri))
    }
    swipeContainer.setOnRefreshListener {
      // The refreshed order comes back through refreshOrder, which also stops the spinner.
      presenter.refreshOrder()
    }
    btnShowReceipt.setOnClickListener {
      findNavController().navigate(OnlineShoppingOrderInfoFragmentDirections.openOrderReceipt(presenter.orderInfo()))
    }
    fillViewsWithOrder(presenter.orderInfo())
    // Observed with the view lifecycle, so updates stop when the view is destroyed.
    sharedHomeViewModel.cancellationReasons.observe(viewLifecycleOwner) {
      if (!it.isNullOrEmpty()) {
        cancellationReasons.clear()
        cancellationReasons.addAll(it)
      }
    }
  }

  /**
   * Uses the Play In-App Review API: it requests review info and, on success, launches the flow
   * with MainActivity. A failed request returns silently, and Play decides whether a dialog
   * actually appears.
   */
  private fun launchReviewFlow() {
    context?.let { ctx ->
      val manager = ReviewManagerFactory.create(ctx)
      val request = manager.requestReviewFlow()
      request.addOnCompleteListener { result ->
        if (!result.isSuccessful) return@addOnCompleteListener
        val flow = (activity as? MainActivity)?.let { manager.launchReviewFlow(it, result.result) }
        flow?.addOnCompleteListener {
          Log.d("Review", "Grocery review flow completed")
        }
      }
    }
  }

  /**
   * Maps one timeline step to done, active or not done for the order's status. Example: with
   * status picked, Pending and Accepted are done, the Picking step (which lists picked) is active,
   * and En route and Delivered are not done. Undelivered, cancelled and in_the_kitchen return
   * null.
   */
  private fun isStatusActive(status: OnlineOrderStatus, onlineShoppingOrderResponse: OnlineShoppingOrderResponse) =
    when (onlineShoppingOrderResponse.status) {
      OnlineOrderStatusEnum.placed -> if (status.state?.contains(onlineShoppingOrderResponse.status) == true) OrderStatusStateEnum.active else OrderStatusStateEnum.not_done
      OnlineOrderStatusEnum.accepted -> when {
        status.state?.contains(onlineShoppingOrderResponse.status) == true -> OrderStatusStateEnum.active
        status.state?.contains(OnlineOrderStatusEnum.placed) == true -> OrderStatusStateEnum.done
        else -> OrderStatusStateEnum.not_done
      }
      OnlineOrderStatusEnum.picked,
      OnlineOrderStatusEnum.picking,
      OnlineOrderStatusEnum.to_deliver -> when {
        status.state?.contains(onlineShoppingOrderResponse.status) == true -> OrderStatusStateEnum.active
        status.state?.contains(OnlineOrderStatusEnum.placed) == true -> OrderStatusStateEnum.done
        status.state?.contains(OnlineOrderStatusEnum.accepted) == true -> OrderStatusStateEnum.done
        else -> OrderStatusStateEnum.not_done
      }
      // When en route, every step except the en-route step and the delivered step counts as done.
      OnlineOrderStatusEnum.en_routed -> when {
        status.state?.contains(onlineShoppingOrderResponse.status) == true -> OrderStatusStateEnum.active
        status.state?.contains(OnlineOrderStatusEnum.delivered) == true -> OrderStatusStateEnum.not_done
        else -> OrderStatusStateEnum.done
      }
      OnlineOrderStatusEnum.delivered -> OrderStatusStateEnum.done
      OnlineOrderStatusEnum.undelivered, OnlineOrderStatusEnum.cancelled, OnlineOrderStatusEnum.in_the_kitchen -> null
    }

  /**
   * Runs after the presenter cancels the order. The banner shows the cancelReason built in
   * onViewCreated rather than a reason from the response. Only in the history flow does it set
   * isCancelled, because outside it checkIfReloadParent already returns true. The price and
   * timeline views are not redrawn here.
   */
  override fun returnWithCancelledOrder(order: OnlineShoppingOrderResponse) {
    fillStatusBar(
      false, R.drawable.order_cancelled, R.string.order_cancelled, R.string.order_cancel_message,
      cancelReason.localize("reason") ?: cancelReason.reason
    )
    presenter.updateOrder(order)
    if (presenter.orderHistoryFlow())
      isCancelled = true
    manageCancelBtnFunctionalityDependsOnOrderStatus(order)
  }

  /**
   * A result from a child screen may carry an updated order under "order". Without it nothing
   * changes, and with it the presenter is updated before the views are redrawn.
   */
  override fun onNavigationResult(result: Bundle) {
    result.getParcelable<OnlineShoppingOrderResponse>("order")?.let {
      presenter.updateOrder(it)
      fillViewsWithOrder(it)
    }
  }


  /**
   * Delivers the pull-to-refresh result, stored in the presenter first because fillOrderPrices
   * reads from there.
   */
  override fun refreshOrder(order: OnlineShoppingOrderResponse) {
    presenter.updateOrder(order)
    fillViewsWithOrder(order)
  }

  override fun showEditOrderError() {
    PopupNotification.showError(
      requireActivity(),
      getString(R.string.edit_order_error_message), yoffset = 20.px
    )
  }

  override fun showError(message: String, delay: Long) {
    PopupNotification.showError(requireActivity(), message, delay, yoffset = 20.px)
  }

  override fun showReorderConfirmationPopUP() {
    showAlertDialog(requireContext(),
      getString(R.string.reorder_pop_up_title),
      getString(R.string.reorder_pop_up_text),
      getString(R.string.reorder), getString(R.string.simple_no_word),
      DialogClickListener({ _: DialogInterface ->
        presenter.confirmedReorder()
      }))
  }

  /**
   * Each reorder error maps to its own message, shown for 2 * 1000L = 2000 ms.
   */
  override fun showReorderError(message: ReorderError) {
    val messageError = when (message) {
      ReorderError.FAILED_REQUEST_ERROR -> getString(R.string.reorder_error_failed_request_message)
      ReorderError.ITEMS_NOT_AVAILABLE_ERROR -> getString(R.string.reorder_error_items_not_available_message)
      ReorderError.STORE_NOT_AVAILABLE_ERROR -> getString(R.string.reorder_error_store_not_available_message)
    }
    showError(
      messageError,
      2 * 1000L
    )
  }

  /**
   * Fills the price breakdown, address and delivery time from the presenter's order. recalculate()
   * runs on that order before any total is read.
   */
  private fun fillOrderPrices() {
    val order = presenter.orderInfo()
    order.recalculate()
    order.totalQuantity?.let {
      tvQuantity.setPrice(resources.getQuantityString(R.plurals.itemsCount, it.toInt(), it.toInt()))
    }
    // "Before VAT" is promotions.grandTotal. The grand total further down is the order's own
    // grandTotal plus deposit.
    order.promotions?.grandTotal?.toDouble()?.let {
      tvTotalBeforeVAT.setPrice(getString(R.string.money_aed, it.formatNumber()))
    }
    order.vatNumber?.let {
      val withVAT = roundMathHalf(it)
      tvVAT.setPrice(getString(R.string.money_aed, withVAT.formatNumber()))
      tvVAT.setTextColor(R.color.N500)
    }
    order.serviceFee?.let {
      val serviceFee = roundMathHalf(it)
      tvServiceFee.setPrice(getString(R.string.money_aed, serviceFee.formatNumber()))
    }
    // A non-zero wallet redemption is shown as a negative amount, for example 5.00 becomes -5.00.
    // Zero hides the row.
    order.walletRedemptionTotal?.let {
      if (it.isEquals(BigDecimal.ZERO)) {
        tvWalletDiscount.gone()
      } else {
        tvWalletDiscount.setPrice(getString(R.string.money_aed, roundMathHalf(it).multiply(BigDecimal(-1)).formatNumber()))
        tvWalletDiscount.setTextColor(R.color.H300)
        tvWalletDiscount.visible()
      }
    }
    // Savings are hidden first, so an earlier render cannot leave a stale value. The Double
    // difference only decides whether savings exist, while the shown amount is recomputed in
    // BigDecimal. Example: 120.00 − 100.00 shows "-20.00", with the net amount taken from
    // totalGross.
    var saving = 0.0
    tvSavings.gone()
    order.promotions?.grandTotal?.toDouble()?.let {
      saving = it - order.promotions.totalWithDiscounts
    }
    if (saving != 0.0) {
      val savings = roundMathHalf(order.promotions?.grandTotal?.let {
        it.toBigDecimal().subtract(order.promotions.totalWithDiscounts.toBigDecimal())
      } ?: BigDecimal.ZERO)
      tvSavings.setPrice(getString(R.string.money_aed, savings.multiply(BigDecimal(-1)).formatNumber()))
      tvSavings.setTextColor(R.color.H300)
      tvSavings.visible()
      tvNetAmount.setPrice(getString(R.string.money_aed, order.totalGross.formatNumber()))
      tvNetAmount.visible()
    }
    tvOrderId.text = getString(R.string.order_id_text, order.id)
    order.totalDepositAmount?.let {
      if (it.isEquals(BigDecimal.ZERO))
        tvDepositAmount.gone()
      else {
        tvDepositAmount.setPrice(
          getString(
            R.string.money_aed,
            roundMathHalf(it).formatNumber()
          )
        )
        tvDepositAmount.visible()
      }
    }
    // Deposit is added before rounding. Example: 99.995 + 0 gives the roundMathHalf result of
    // 99.995.
    order.grandTotal?.let {
      val grand = roundMathHalf(it.plus(order.totalDepositAmount ?: BigDecimal.ZERO))
      tvGrandTotal.setPrice(getString(R.string.money_aed, grand.formatNumber()))
    }
    var address = false

    // Address precedence: structured components (formatted with the plain address as input), then
    // the plain address, then the no_address_info text.
    order.deliveryAddressComponents?.let { components ->
      tvBuildingAddress.text = components.format(order.deliveryAddress ?: "")
      address = true
    }

    if (!address) {
      order.deliveryAddress?.let {
        tvBuildingAddress.text = it
        address = true
      }
    }

    if (!address) {
      tvBuildingAddress.text = getString(R.string.no_address_info)
    }

    // A positive COD fee is shown and zero or less hides the row. A null fee leaves the row as the
    // payment branch set it.
    order.codFee?.let {
      if (it > BigDecimal.ZERO)
        tvCODFee.setPrice(getString(R.string.money_aed, it.formatNumber()))
      else
        tvCODFee.gone()
    }
    // Instant orders use their own timestamp, and scheduled orders use the time slot range.
    tvDeliveryTime.text =
      if (order.instantDeliveryOption)
        populateInstantDeliveryDate(order.instantDeliveryDate)
      else populateScheduledDeliveryDate(order.scheduledDeliveryDate)
  }

  /**
   * Hands window insets back to MainActivity and resets the status bar to transparent, undoing the
   * colour set in onViewCreated and onResume.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    (activity as? MainActivity)?.setupInsets()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
  }

  /**
   * isStatuses shows the timeline and hides the banner, or the reverse. Image, title and message
   * are applied only when passed. A non-empty reason is formatted into the message, for example
   * order_cancel_message with "Changed my mind". The default "" gives the plain string.
   */
  private fun fillStatusBar(
    isStatuses: Boolean, @DrawableRes imageId: Int? = null, @StringRes orderTitle: Int? = null,
    @StringRes orderMessage: Int? = null, reason: String? = ""
  ) {
    if (isStatuses) {
      rvOrderStatus.visible()
      ivOrderImage.gone()
      tvStatusTitle.gone()
      tvStatusDescription.gone()
    } else {
      rvOrderStatus.gone()
      ivOrderImage.visible()
      tvStatusTitle.visible()
      tvStatusDescription.visible()
    }
    imageId?.let { id -> ivOrderImage.setImageResource(id) }
    orderTitle?.let { title -> tvStatusTitle.text = getString(title) }
    orderMessage?.let { message -> tvStatusDescription.text = if (reason.isNullOrEmpty()) getString(message) else getString(message, reason) }
  }

  /**
   * Same visibility switch as fillStatusBar, but it takes strings that are already resolved, which
   * suits messages built with a localized reason.
   */
  private fun fillStatusBarWithText(
    isStatuses: Boolean, @DrawableRes imageId: Int? = null, orderTitle: String? = null,
    orderMessage: String? = null
  ) {
    if (isStatuses) {
      rvOrderStatus.visible()
      ivOrderImage.gone()
      tvStatusTitle.gone()
      tvStatusDescription.gone()
    } else {
      rvOrderStatus.gone()
      ivOrderImage.visible()
      tvStatusTitle.visible()
      tvStatusDescription.visible()
    }
    imageId?.let { id -> ivOrderImage.setImageResource(id) }
    orderTitle?.let { title -> tvStatusTitle.text = title }
    orderMessage?.let { message -> tvStatusDescription.text = message }
  }

}
