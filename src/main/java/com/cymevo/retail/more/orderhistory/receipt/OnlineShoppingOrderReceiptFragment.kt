/*
 * Shows the receipt for one online shopping order that arrives in the fragment's navigation
 * arguments. onCreate reads the order and gives its items and promotions to the adapter.
 * onViewCreated installs the toolbar and calls fillViewWithItems, which fills the header, attaches
 * the list, fills the totals and payment rows, and then adjusts the date row by order status. The
 * fragment is its own coroutine scope on the main thread, used only to fetch the chain logo, and
 * it caches the fetched logo URL for later view recreations.
 */
package com.cymevo.retail.more.orderhistory.receipt

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.OrderPromotionDetails
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.recalculate
import com.cymevo.retail.more.orderhistory.receipt.adapter.OrderReceiptAdapter
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.getShortDateFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.LabelPriceItem
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class OnlineShoppingOrderReceiptFragment(
    override val layoutId: Int = R.layout.fragment_order_receipt
) : BaseFragment2(), CoroutineScope {

    private val receiptProductsAdapter = OrderReceiptAdapter()
    /**
     * Set only when arguments exist; without them the first read in onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var order: OnlineShoppingOrderResponse
    /**
     * Filled only after a successful logo fetch, so a failed fetch is retried the next time the
     * view is built.
     */
    private var logoUrl: String? = null

    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and the Main dispatcher lets
     * fetch callbacks touch views directly.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    private fun fillBottomPart() {
        // Runs before any total is read, so every row below shows values after recalculate.
        order.recalculate()

        // The quantity both picks the plural form and fills the text; toInt drops any fraction.
        order.totalQuantity?.let {
            requireView().findViewById<LabelPriceItem>(R.id.tvQuantity)
                .setPrice(resources.getQuantityString(R.plurals.itemsCount, it.toInt() ,it.toInt()))
        }

        // Uses the promotions grand total, not order.grandTotal, and skips roundMathHalf, unlike
        // the other amount rows.
        order.promotions?.grandTotal?.toDouble()?.let {
            requireView().findViewById<LabelPriceItem>(R.id.tvTotalBeforeVAT)
                .setPrice(getString(R.string.money_aed, it.formatNumber()))
        }

        // The row is made visible only when a fee exists; otherwise it keeps its layout
        // visibility.
        order.serviceFee?.let { serviceFee ->
            roundMathHalf(serviceFee).let { fee->
                requireView().findViewById<LabelPriceItem>(R.id.tvServiceFee)
                    .setPrice(getString(R.string.money_aed, fee.formatNumber()))
                requireView().findViewById<LabelPriceItem>(R.id.tvServiceFee).visible()
            }
        }


        order.vatNumber?.let {
            requireView().findViewById<LabelPriceItem>(R.id.tvVAT)
                .setPrice(getString(R.string.money_aed, roundMathHalf(it).formatNumber()))
        }

        (order.promotions?.grandTotal?.toDouble()?.minus((order.promotions?.totalWithDiscounts ?: 0.0))
            ?: 0.0).let {

            // Values go through toString into BigDecimal to avoid binary fractions. Example: grand
            // total 100 and discounted total 85 give 15, shown as -15 after rounding and negation.
            val savings = order.promotions?.grandTotal?.let { grandTotal ->
                order.promotions?.let {
                    BigDecimal(grandTotal.toString()).subtract(
                        BigDecimal(
                            it.totalWithDiscounts.toString()
                        )
                    )
                }
            } ?: BigDecimal.ZERO

            // Exact Double comparison, so any nonzero difference, however small, shows the row.
            if (it != 0.0) {
                requireView().findViewById<LabelPriceItem>(R.id.tvSavings).setPrice(
                    getString(
                        R.string.money_aed,
                        roundMathHalf(savings).multiply(BigDecimal(-1)).formatNumber()
                    )
                )
                requireView().findViewById<LabelPriceItem>(R.id.tvSavings).visible()
            }

        }

        order.walletRedemptionTotal?.let {
            requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount)
                .setPrice(getString(R.string.money_aed, roundMathHalf(it).formatNumber()))
            requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount).visible()
        }

        // A zero deposit hides the row, while a null deposit leaves it as the layout defines it.
        order.totalDepositAmount?.let { totalDepositAmount ->
            if (totalDepositAmount.isEquals(BigDecimal.ZERO)) {
                requireView().findViewById<LabelPriceItem>(R.id.tvDepositAmount).gone()
            } else {
                requireView().findViewById<LabelPriceItem>(R.id.tvDepositAmount)
                    .setPrice(getString(R.string.money_aed, roundMathHalf(totalDepositAmount).formatNumber()))
                requireView().findViewById<LabelPriceItem>(R.id.tvDepositAmount).visible()
            }
        }

        order.grandTotal?.let {
            // The shown total adds the deposit, e.g. 50.00 plus a deposit of 1.50 shows 51.50.
            val totalPrice = roundMathHalf(it.add(order.totalDepositAmount ?: BigDecimal.ZERO))
            requireView().findViewById<LabelPriceItem>(R.id.tvGrandTotal)
                .setPrice(getString(R.string.money_aed, totalPrice.formatNumber()))
        }

        // Shown unrounded; whether the row stays visible is decided by the payment method switch
        // below.
        order.codFee?.let {
            requireView().findViewById<LabelPriceItem>(R.id.tvCODFee)
                .setPrice(getString(R.string.money_aed, it.formatNumber()))
        }

        // Hides the date row when the payment date is missing or formatDate yields null.
        order.paymentDate.formatDate()?.let {
            requireView().findViewById<TextView>(R.id.tvOrderDate).text = it
        } ?: requireView().findViewById<TextView>(R.id.tvOrderDate).gone()

        // Payment method sets the card row text and icon, and only cash after delivery keeps the
        // COD fee row visible. NEW_CARD and other methods leave the card row as the layout has it.
        when (order.paymentMethod) {
            PaymentMethods.ONLINE_PAYMENTS -> {
                fullFillCreditCard()
                requireView().findViewById<LabelPriceItem>(R.id.tvCODFee).gone()
            }

            PaymentMethods.CARD_AFTER_DELIVERY -> {
                requireView().findViewById<TextView>(R.id.creditCard).text = getString(R.string.card_after_delivery)
                // Clears any drawable so no card icon shows next to a pay-on-delivery label.
                requireView().findViewById<TextView>(R.id.creditCard).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                requireView().findViewById<LabelPriceItem>(R.id.tvCODFee).gone()
            }

            PaymentMethods.CASH_AFTER_DELIVERY -> {
                requireView().findViewById<TextView>(R.id.creditCard).text = getString(R.string.cash_after_delivery)
                requireView().findViewById<TextView>(R.id.creditCard).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                requireView().findViewById<LabelPriceItem>(R.id.tvCODFee).visible()
            }

            PaymentMethods.NEW_CARD -> {
                requireView().findViewById<LabelPriceItem>(R.id.tvCODFee).gone()
            }

            else -> {}
        }

        requireView().findViewById<TextView>(R.id.orderId).text = getString(R.string.order_id_text, order.id)
    }

    private fun fillTopPart() {
        // A null or unparsable delivered date leaves the toolbar title null.
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .title = order.deliveredDate
            ?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ?.simpleUIFormat(getShortDateFormat(Locale.getDefault()), Locale.getDefault())

        // localize is given the field names to read from the store.
        requireView().findViewById<TextView>(R.id.orderTitle).text = order.store?.localize("name")
        requireView().findViewById<TextView>(R.id.orderSubtitle)?.text = order.store?.localize("address")

        order.totalQuantity?.let {
            requireView().findViewById<TextView>(R.id.numberOfItems).text =
                resources.getQuantityString(R.plurals.item_quantity, it.toInt(), it.toInt())
        }

        // Header total uses totalGross without rounding, so it may differ from the grand total
        // row, which adds the deposit.
        requireView().findViewById<TextView>(R.id.topTotal)
            .text = getString(R.string.money_aed, order.totalGross.formatNumber())

        loadLogo()
    }

    private fun fillViewWithItems() {
        fillTopPart()
        // The adapter already holds its data from onCreate; here it is only attached to the list.
        requireView().findViewById<RecyclerView>(R.id.basketRecyclerView).adapter = receiptProductsAdapter
        fillBottomPart()

        // Must run after fillBottomPart: for orders still to deliver or en route that are paid on
        // delivery, it overrides the date set there. invisible keeps the row's space, unlike gone.
        when(order.status) {
            OnlineOrderStatusEnum.to_deliver,
            OnlineOrderStatusEnum.en_routed-> {
                when(order.paymentMethod) {
                    PaymentMethods.CARD_AFTER_DELIVERY,
                    PaymentMethods.CASH_AFTER_DELIVERY -> {
                        requireView().findViewById<TextView>(R.id.tvOrderDate).invisible()
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Parses the server timestamp and renders it as day.month.year with a 12-hour clock and AM/PM
     * marker in the device locale; a null input gives null.
     */
    private fun String?.formatDate() : String? = this?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("dd.MM.yyyy, hh:mm aa", Locale.getDefault())

    private fun fullFillCreditCard() {
        // Four-dot prefix followed by the stored card digits; a null card number leaves only the
        // dots.
        requireView().findViewById<TextView>(R.id.creditCard).text = "${getString(R.string.four_dots)} ${order.cardNumber.orEmpty()}"
        // Brand matching is exact and case-sensitive; any other value falls back to
        // ic_cards_mastercard.
        val creditCardIcon = when (order.cardBrand) {
            "Visa" -> R.drawable.ic_visa
            "Mastercard" -> R.drawable.ic_mastercard
            else -> R.drawable.ic_cards_mastercard
        }

        requireView().findViewById<TextView>(R.id.creditCard).setCompoundDrawablesRelativeWithIntrinsicBounds(
            creditCardIcon,
            0,
            0,
            0
        )
    }

    private fun loadLogo() {
        // The first call fetches over the network; later calls reuse the cached URL without a
        // request.
        if(logoUrl == null) {

            launch {
                DataProvider.getChainLogo(order.store?.id).checkResultSusp(
                    {
                        logoUrl = it.logoUrl
                        showLogo(logoUrl)
                    },
                    {
                        // On failure the store's own logo is shown, and it is not cached.
                        showLogo(order.store?.logoUrl)
                    })
            }
        } else {
            showLogo(logoUrl)
        }
    }

    private fun showLogo(url: String?) {
        // Uses view? because the fetch can finish after the view is destroyed, since the job is
        // cancelled only in onDestroy; then nothing is loaded.
        view?.findViewById<ImageView>(R.id.orderImage)?.loadImageWithRoundedCorners(
            url,
            ImageSuffixType.HOME_NEW,
            R.drawable.ic_placeholder_app_inbox_rectangle,
            RoundedCornersTransformation.CornerType.ALL,
            resources.getDimension(R.dimen.xs)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order must come from the arguments before the adapter setup below reads it.
        arguments?.let {
            order = OnlineShoppingOrderReceiptFragmentArgs.fromBundle(it).order
        }

        // A null appliedItems is treated as an empty list; otherwise the cast requires a
        // MutableList of OrderPromotionDetails.
        receiptProductsAdapter.setCurrency(getString(R.string.aed))
            .setPromotionList((order.promotions?.appliedItems ?: mutableListOf<OrderPromotionDetails>()) as MutableList<OrderPromotionDetails>)
            .setList(order.items)
        receiptProductsAdapter.setRestaurantOrder(false)
    }

    override fun onDestroy() {
        // Cancels any pending logo fetch before the base class tears down.
        job.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs on every view creation, so the whole receipt is refilled from the order each time.
        fillViewWithItems()
    }
}
