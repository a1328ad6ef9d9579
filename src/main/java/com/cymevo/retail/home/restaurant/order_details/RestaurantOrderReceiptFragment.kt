/*
 * Builds a receipt screen for one restaurant order that arrives through navigation arguments.
 * onCreate reads the order, and onViewCreated sets up the toolbar and calls fillViewWithItems,
 * which fills the item list, the header and then the totals section. Every fill method reads the
 * lateinit order, so the order has to be set before the view exists. The chain logo is fetched on
 * a coroutine tied to this fragment's Job and cached in logoUrl, and onDestroy cancels that Job.
 * Optional price rows are made visible only when their value is present.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.restaurant.model.RestaurantOrder
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.home.restaurant.model.getCreditCard
import com.cymevo.retail.home.restaurant.model.recalculate
import com.cymevo.retail.home.restaurant.order_details.adapter.OrderItemsAdapter
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.getShortDateFormat
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.LabelPriceItem
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The layout can be swapped through the constructor argument, and layoutId returns it unchanged;
 * the default is the standard receipt layout.
 */
class RestaurantOrderReceiptFragment(private val layoutResId: Int = R.layout.fragment_order_receipt) : BaseFragment2(), CoroutineScope {

    override val layoutId: Int get() {
        return layoutResId
    }

    private val receiptProductsAdapter = OrderItemsAdapter()
    private val job = Job()
    /**
     * Launched blocks run on the main thread, so they can touch views directly, and they are
     * cancelled together when job is cancelled.
     */
    override val coroutineContext = Dispatchers.Main + job

    /**
     * Cached chain logo URL; once it is set, loadLogo shows it without another network call.
     */
    var logoUrl: String? = null
    /**
     * Set only in onCreate from the arguments; reading it before then, or when no arguments were
     * passed, throws UninitializedPropertyAccessException.
     */
    lateinit var order: RestaurantOrderResponse

    private fun fillBottomPart() {
        // recalculate runs before any total is read, so every value shown below comes from the
        // order as it stands after recalculate.
        order.recalculate()
        // The quantity is truncated with toInt both to pick the plural form and to fill it in.
        order.totalQuantity?.let {
            requireView().findViewById<LabelPriceItem>(R.id.tvQuantity)
                .setPrice(resources.getQuantityString(R.plurals.itemsCount, it.toInt(), it.toInt()))
        }
        // The promotions grand total fills two places: the before-VAT row and the header total.
        order.promotions?.grandTotal?.let {
            val priceGrandToal = it.toDouble()
            requireView().findViewById<LabelPriceItem>(R.id.tvTotalBeforeVAT).setPrice(getString(R.string.money_aed, priceGrandToal.formatNumber()))
            requireView().findViewById<TextView>(R.id.topTotal).text = getString(R.string.money_aed, priceGrandToal.formatNumber())

        }
        // The service fee row becomes visible only when serviceFee is non-null; otherwise it keeps
        // the layout's own visibility.
        order.serviceFee?.let { price ->
            val servicePrice = roundMathHalf(price)
            requireView().findViewById<LabelPriceItem>(R.id.tvServiceFee).setPrice(getString(R.string.money_aed, servicePrice.formatNumber()))
            requireView().findViewById<LabelPriceItem>(R.id.tvServiceFee).visible()
        }
        order.vatNumber?.let { price ->
            val priceVAT = roundMathHalf(price)
            requireView().findViewById<LabelPriceItem>(R.id.tvVAT)
                .setPrice(getString(R.string.money_aed, priceVAT.formatNumber()))
        }

        // Savings are the promotions grand total minus totalWithDiscounts, for example 120.0 -
        // 100.0 = 20.0. A missing grand total leaves this at 0.0.
        var priceDouble = 0.0

        order.promotions?.grandTotal?.let {
            priceDouble = it.toDouble() - (order.promotions?.totalWithDiscounts ?: 0.0)
        }

        // A zero difference leaves the savings and net amount rows untouched, so they keep the
        // layout's visibility.
        if (priceDouble != 0.0) {
            val priceGrandToal =
                order.promotions?.grandTotal?.let {
                    // Building the BigDecimal from the double's string form keeps the short
                    // decimal, such as "0.1", rather than the full binary expansion of the double.
                    BigDecimal(it.toDouble().toString()).subtract(
                        order.promotions?.totalWithDiscounts?.let { discounts -> BigDecimal(discounts.toString()) }
                            ?: BigDecimal.ZERO
                    )
                } ?: BigDecimal.ZERO
            val priceGrandToalRoundMath = roundMathHalf(priceGrandToal)
            // The difference is negated so it reads as a deduction: 20.00 shows as -20.00. If
            // discounts exceed the grand total, the amount shows as positive.
            requireView().findViewById<LabelPriceItem>(R.id.tvSavings)
                .setPrice(getString(R.string.money_aed, priceGrandToalRoundMath.multiply(BigDecimal(-1)).formatNumber()))

            requireView().findViewById<LabelPriceItem>(R.id.tvSavings).visible()

            requireView().findViewById<LabelPriceItem>(R.id.tvNetAmount)
                .setPrice(getString(R.string.money_aed, order.totalGross.formatNumber()))
            requireView().findViewById<LabelPriceItem>(R.id.tvNetAmount).visible()
        }

        order.walletRedemptionTotal?.let {
            val priceGrandToalRoundMath = roundMathHalf(it)
            requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount).setPrice(getString(R.string.money_aed, priceGrandToalRoundMath.formatNumber()))
            requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount).visible()
        }

        order.grandTotal?.let { price ->
            val priceGrandToal = roundMathHalf(price)

            requireView().findViewById<LabelPriceItem>(R.id.tvGrandTotal)
                .setPrice(getString(R.string.money_aed, priceGrandToal.formatNumber()))
        }

        // When there is no paymentDate, the date row is removed entirely instead of being left
        // blank.
        formatDate(order.paymentDate)?.let {
            requireView().findViewById<TextView>(R.id.tvOrderDate).text = it
        } ?: requireView().findViewById<TextView>(R.id.tvOrderDate).gone()

        // Payment after delivery shows a text label and clears any card icon. Online payments show
        // the card details. Any other method leaves the view as the layout defines it.
        when (order.paymentMethod) {
            PaymentMethods.CASH_AFTER_DELIVERY -> {
                requireView().findViewById<TextView>(R.id.creditCard).text = getString(R.string.cash_after_delivery)
                requireView().findViewById<TextView>(R.id.creditCard).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            PaymentMethods.CARD_AFTER_DELIVERY -> {
                requireView().findViewById<TextView>(R.id.creditCard).text = getString(R.string.card_after_delivery)
                requireView().findViewById<TextView>(R.id.creditCard).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            PaymentMethods.ONLINE_PAYMENTS -> {
                fullFillCreditCard()
            }
            else -> {
            }
        }

        requireView().findViewById<TextView>(R.id.orderId).text = getString(R.string.order_id_text, order.id)
    }

    private fun fillTopPart() {
        // The toolbar title is the placement date in the locale's short format, or null when the
        // order has no placementDate.
        requireView().findViewById<Toolbar>(R.id.toolbar).title =
            order.placementDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat(getShortDateFormat(Locale.getDefault()), Locale.getDefault())

        requireView().findViewById<TextView>(R.id.orderTitle).text = order.restaurant?.localize("name")

        // The nullable lookup and safe call let a layout passed as layoutResId leave out
        // orderSubtitle without crashing.
        requireView().findViewById<TextView?>(R.id.orderSubtitle)?.text = order.restaurant?.localize("address")

        order.totalQuantity?.toInt()?.let {
            requireView().findViewById<TextView>(R.id.numberOfItems).text = resources.getQuantityString(R.plurals.item_quantity, it, it)
        }

        loadLogo()
    }

    /**
     * The adapter is attached before fillBottomPart runs. The status check has to come last so it
     * can override the date row that fillBottomPart set.
     */
    private fun fillViewWithItems() {
        setupItemRecyclerView()
        fillTopPart()
        requireView().findViewById<RecyclerView>(R.id.basketRecyclerView).adapter = receiptProductsAdapter
        fillBottomPart()
        // For orders that are still to deliver or en route and are paid on delivery, the date row
        // is made invisible; it keeps its space but shows no date.
        when (order.status) {
            OnlineOrderStatusEnum.to_deliver, OnlineOrderStatusEnum.en_routed -> {
                when (order.paymentMethod) {
                    PaymentMethods.CASH_AFTER_DELIVERY, PaymentMethods.CARD_AFTER_DELIVERY -> {
                        requireView().findViewById<TextView>(R.id.tvOrderDate).invisible()
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * The input is an ISO timestamp with milliseconds and a literal Z. The output uses a 12-hour
     * clock with an AM/PM marker, e.g. "05.03.2024, 02:30 PM".
     */
    private fun formatDate(dateString: String?) = dateString?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("dd.MM.yyyy, hh:mm aa", Locale.getDefault())


    private fun fullFillCreditCard() {

        // Fall back to the user's saved cards, matched first by transaction id, then by recurrence id
        val card = order.getCreditCard()
            ?: App.prefs.userInfo?.creditCards?.firstOrNull { it.recurrenceId != null && it.recurrenceId == order.transactionID }
            ?: App.prefs.userInfo?.creditCards?.firstOrNull { it.recurrenceId != null && it.recurrenceId == order.recurrenceId }

        // When no card is found, only the four-dots string and a space are shown.
        requireView().findViewById<TextView>(R.id.creditCard).text = "${getString(R.string.four_dots)} ${card?.cardNumber.orEmpty()}"

        // Brand names match exactly and are case-sensitive; any other value, including null, gets
        // the generic card icon.
        val cardImage = when (order.cardBrand) {
            "Visa" -> R.drawable.ic_visa
            "Mastercard" -> R.drawable.ic_mastercard
            else -> R.drawable.ic_cards_mastercard
        }

        requireView().findViewById<TextView>(R.id.creditCard).setCompoundDrawablesRelativeWithIntrinsicBounds(cardImage, 0, 0, 0)
    }

    private fun loadLogo() {
        // Only a successful fetch fills logoUrl. On error the restaurant's own logoUrl is shown
        // but not cached, so the next call fetches again.
        if (logoUrl == null)
            launch {
                DataProvider.getChainLogo(
                    order.restaurant?._id
                ).checkResultSusp(
                    onSuccess = { logo ->
                        logoUrl = logo.logoUrl

                        showLogo(logoUrl)
                    },
                    onError = {
                        showLogo(order.restaurant?.logoUrl)
                    }
                )

            }
        else
            showLogo(logoUrl)
    }

    private fun showLogo(url: String?) {
        // The view can already be gone when the fetch completes, because the view is destroyed
        // before onDestroy cancels the job; the safe call then skips loading.
        view?.findViewById<ImageView>(R.id.orderImage)
            ?.loadImageWithRoundedCorners(
                url,
                ImageSuffixType.HOME_NEW,
                R.drawable.ic_placeholder_app_inbox_rectangle,
                RoundedCornersTransformation.CornerType.ALL,
                resources.getDimension(R.dimen.xs)
            )
    }


    private fun setupItemRecyclerView() {
        // Holds at most the first three items, and the see-less listener reuses it to collapse the
        // list again.
        val list = ArrayList<RestaurantOrder>()

        requireView().findViewById<RecyclerView>(R.id.basketRecyclerView).adapter = receiptProductsAdapter

        // Long orders show only the first three items until expanded
        if (order.items.size > 3) {
            // With five items, indices 0 to 2 are kept, so three rows are shown along with the
            // see-more link.
            order.items.forEachIndexed { index, item ->
                if (index < 3)
                    list.add(item)
            }
            requireView().findViewById<TextView>(R.id.tvSeemore).visible()
            requireView().findViewById<TextView>(R.id.tvSeeless).gone()
            receiptProductsAdapter.setList(list)
        } else {
            receiptProductsAdapter.setList(order.items)
            requireView().findViewById<TextView>(R.id.tvSeemore).gone()
            requireView().findViewById<TextView>(R.id.tvSeeless).gone()
        }

        // See more swaps in the full order.items and see less restores the three-item list. With
        // three or fewer items both links stay gone, so neither listener can fire.
        requireView().findViewById<TextView>(R.id.tvSeemore).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSeemore).gone()
            requireView().findViewById<TextView>(R.id.tvSeeless).visible()
            receiptProductsAdapter.setList(order.items)
        }
        requireView().findViewById<TextView>(R.id.tvSeeless).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSeemore).visible()
            requireView().findViewById<TextView>(R.id.tvSeeless).gone()
            receiptProductsAdapter.setList(list)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, order stays uninitialized and the first fill method throws.
        arguments?.let {
            order = RestaurantOrderReceiptFragmentArgs.fromBundle(it).order
        }
    }

    override fun onDestroy() {
        // The job is cancelled first so no logo fetch keeps running once the fragment is being
        // torn down.
        job.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must be a MainActivity; any other host makes the casts below throw
        // ClassCastException.
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs only after the toolbar is installed as the action bar, because fillTopPart then
        // sets its title.
        fillViewWithItems()

    }
}
