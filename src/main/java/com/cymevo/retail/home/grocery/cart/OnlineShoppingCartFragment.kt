/*
 * Shows one store's online basket, with available and sold-out items in separate lists, suggested
 * products, a minimum-order hint, totals with discounts and an animated promotion progress bar.
 * Data flows one way, from the view model's LiveData (onlineBasket, storeInfo, cartNavigation,
 * quickItems, openUnavailableItemCommand) into the views, while user edits go back as view model
 * calls plus a sync routed through the ProductHandler. Checkout takes two steps: the button sets
 * gotoCheckout and forces the handler's request, and the view model then answers on cartNavigation
 * with checkout, the home screen or a dialog. Promotion state lives in the transactions deque and
 * three sparkle fields, which updatePromoProgressBar checks against each new basket to decide what
 * the bar animates and when the discount bubble appears.
 */
package com.cymevo.retail.home.grocery.cart

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.general.nearbyStores.viewholder.DividerItemDecoration
import com.cymevo.retail.home.grocery.cart.adapter.OnBucketItemsClickListener
import com.cymevo.retail.home.grocery.cart.adapter.OnCartItemClickListener
import com.cymevo.retail.home.grocery.cart.adapter.OnlineBasketAdapter
import com.cymevo.retail.home.grocery.cart.adapter.OnlineBasketSoldOutAdapter
import com.cymevo.retail.home.grocery.cart.adapter.SuggestedProductsAdapter
import com.cymevo.retail.home.grocery.cart.viewmodel.OnlineShoppingCartViewModel
import com.cymevo.retail.home.grocery.replacement.ReplaceUnavailableItemFragmentDirections
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.OnlinePromoModel
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.toOnlineShoppingStore
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.AlertDialogs
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.ProductHandler
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getNextDeliveryDateForStore
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.scaleView
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.toRecommendedProduct
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.utils.toStoreListing
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.showTwoButtonDialog
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.google.android.material.button.MaterialButton
import io.intercom.android.sdk.Intercom
import kotlinx.android.synthetic.main.fragment_online_shopping_cart.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.math.BigDecimal
import java.util.ArrayDeque
import java.util.Deque
import java.util.NoSuchElementException
import kotlin.math.abs

class OnlineShoppingCartFragment :  BaseFragment2() {

    override val layoutId = R.layout.fragment_online_shopping_cart

    /**
     * The storeId navigation argument goes to the view model's constructor through Koin, so the
     * fragment must be opened with arguments that contain it; requireArguments throws when there
     * are none.
     */
    val viewModel: OnlineShoppingCartViewModel by viewModel {
        parametersOf(OnlineShoppingCartFragmentArgs.fromBundle(requireArguments()).storeId)
    }
    /**
     * Bound through sharedGraphViewModel to the nested_store_landing_graph id with the same
     * storeId; suggested products are added to the basket through this instance rather than
     * through viewModel.
     */
    private val storeGraphViewModel: StoreLandingGraphViewModel by sharedGraphViewModel(
        R.id.nested_store_landing_graph
    ) { parametersOf(OnlineShoppingCartFragmentArgs.fromBundle(requireArguments()).storeId) }

    /**
     * Read by the handler's action at the moment it fires, so the value then decides whether the
     * sync counts as checkout. It is set by the checkout button and cleared in onResume and by the
     * minimum-amount dialog's button.
     */
    private var gotoCheckout = false
    /**
     * Available-only slice of the basket, replaced on every onlineBasket emission.
     */
    var availableProducts = listOf<BasketProductItem>()
    var store: OnlineShoppingStore = OnlineShoppingStore()

    /**
     * The lambda reads gotoCheckout through the fragment each time it runs, so it sees later
     * changes. Quantity edits and the checkout button both send their server sync through this
     * handler.
     */
    val handler = ProductHandler({ viewModel.syncCartWithServer(gotoCheckout) }, Handler())
    private var basketAdapter: OnlineBasketAdapter? = null
    /**
     * Sold-out rows only open the replacement flow, and long clicks do nothing. The view model
     * answers through openUnavailableItemCommand, which is observed in onViewCreated.
     */
    private var basketSoldOutAdapter: OnlineBasketSoldOutAdapter = OnlineBasketSoldOutAdapter(
        object : OnCartItemClickListener {
            override fun onItemClicked(item: BasketProductItem) {
                viewModel.openUnavailableItemReplacementScreen(item)
            }

            override fun onItemLongClicked(item: BasketProductItem) {}
        }
    )
    /**
     * A suggestion is added only when isAdded is exactly false, so null also skips. It is added
     * with a quantity of one, and then the whole basket list is redrawn.
     */
    private val suggestedProductsAdapter =
        SuggestedProductsAdapter().setItemListener {
            if (it.isAdded == false) {
                storeGraphViewModel.addProductToBasket(it.recommendedProduct.toRecommendedProduct(), BigDecimal.ONE, true)
                basketAdapter?.notifyDataSetChanged()
            }
        }

    /**
     * The basket adapter is built here because it needs a Context, and it exists before
     * onViewCreated hands it to bucketList.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Number change, remove and prepare-to-remove all write the new quantity to the view model
        // (zero for removal) and restart the handler's 3000 ms timer instead of syncing at once.
        // The instructions and deposit callbacks cast storeInfo to CheckedInStore, so a checked-in
        // store must be loaded; any other value throws ClassCastException.
        basketAdapter = OnlineBasketAdapter(
            context, OnBucketItemsClickListener(
                onNumberChanged = { item, quantity ->
                    viewModel.changeProductNumber(item.barcode, quantity)
                    handler.restartTimer(3000L)
                },
                onPrepareToRemove = {
                    viewModel.changeProductNumber(it.barcode, BigDecimal.ZERO)
                    handler.restartTimer(3000L)
                },
                onInstructionsClicked = {
                    val store = viewModel.storeInfo.value as OnlineStoreModel.CheckedInStore
                    val action = OnlineShoppingCartFragmentDirections.openSubstitution(
                        store.toOnlineShoppingStore.toStoreListing,
                        it.barcode
                    )
                    findNavController().navigate(action)
                },
                onRemoveClicked = {
                    viewModel.changeProductNumber(it.barcode, BigDecimal.ZERO)
                    handler.restartTimer(3000L)
                },
                onDepositeRequiredSelected = {
                    showBottomSheetDialogForDepositWater(it)
                }
            )
        )
    }

    /**
     * On leaving the screen the handler cancels its timer and performs the request, so edits still
     * waiting on the timer are sent with the current gotoCheckout.
     */
    override fun onPause() {
        super.onPause()
        handler.cancelTimerAndPerformRequest()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the handler after a pause and clears gotoCheckout, so a sync that fires later
        // isn't taken as a leftover checkout request.
        handler.isCancelled = false

        gotoCheckout = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with the first color pair, which matches index 0 of backgroundProgressColors,
        // before any promo update.
        colorProgressBar(R.color.H100, R.color.H200)
        minimalValueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
        circleImageView.visible()
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // The chat item uses an action view, so its taps arrive here and not through the menu
        // listener below, which only consumes the chat id.
        toolbar.menu.findItem(R.id.action_chat).actionView.setOnClickListener {
            Intercom.client().displayMessenger()
        }

        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_chat -> true
                else -> super.onOptionsItemSelected(item)
            }
        }


        tvClearButton.setOnClickListener {
            // In edit mode the button reads cancel (the basket observer sets this) and leaves
            // editing, sending GO_BACK and editOrderCancel=cart back through MainActivity.
            // Otherwise it asks for confirmation and then clears the cart.
            if (viewModel.isOrderEdit) {
                AlertDialogs.CancelEditOrderAlert(requireActivity() as AppCompatActivity, R.string.cancel_edit_order_dialog_message) {
                    findNavController().navigateUp()
                    val returnResult = Bundle()
                    returnResult.putBoolean("GO_BACK", true)
                    returnResult.putString("editOrderCancel", "cart")
                    (requireActivity() as MainActivity).navigateBackWithResult(returnResult)
                }?.show()
            } else {
                // The delete runs only once a basket has been loaded; with no basket value, the
                // positive button does nothing.
                activity?.let {
                    it.showTwoButtonDialog(
                        getString(R.string.clear_cart_title),
                        getString(R.string.clear_cart_message).toSpannableString(),
                        getString(R.string.clear_cart_btn_text),
                        getString(R.string.cancel),
                        dialogListener = DialogClickListener(
                            onPositiveClicked = {
                                viewModel.onlineBasket.value?.let { viewModel.deleteCart() }
                            }
                        ))
                }
            }
        }

        // Tapping outside the rows closes any open quantity stepper.
        mBucketContainer.setOnClickListener {
            basketAdapter?.unSelectStepper()
        }
        bucketList.also {
            it.adapter = basketAdapter
            // Item animations are off for both lists, because every basket emission refreshes them
            // with full updateItems calls.
            it.itemAnimator = null
        }

        rv_suggested_products.apply {
            adapter = suggestedProductsAdapter
        }

        bucketListSold.also {
            it.addItemDecoration(
                DividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.line_divider ))
            )
            it.adapter = basketSoldOutAdapter
            it.itemAnimator = null
        }

        // The order matters. The promo history is emptied, any open stepper is closed, and
        // gotoCheckout is set before the forced request so the handler's sync carries true. The
        // progress dialog stays up until cartNavigation answers.
        buttonCheckoutContinue.setOnClickListener {
            transactions.clear()
            basketAdapter?.unSelectStepper()
            gotoCheckout = true
            showModalProgress(true)
            handler.cancelTimerAndAlwaysPerformRequest()
        }

        // Both keep-browsing and the store header simply return to the previous screen.
        buttonKeepBrowsing.setOnClickListener {
            findNavController().navigateUp()

        }

        layoutStoreInfo.setOnClickListener {
            findNavController().navigateUp()
        }

        // The view model turns a sold-out row click into this command, which carries the store and
        // item needed to open the replacement screen.
        viewModel.openUnavailableItemCommand.observe(viewLifecycleOwner) {
            findNavController().navigate(
                ReplaceUnavailableItemFragmentDirections.openUnavailableItemReplacement(
                    it.store,
                    it.item
                )
            )
        }

        // Each emission rebuilds the screen from the basket in this order: lists, empty state,
        // edit-mode labels, minimum-order bar, totals, layout visibility and finally the promo
        // bar.
        viewModel.onlineBasket.observe(viewLifecycleOwner) { basket ->

            Log.d("CART", "Items: ${basket.itemsCount}")

            // Products are split on their available flag, and the sold-out ones go to the second
            // list.
            val availableItems = basket.products.filter { it.available }
            availableProducts = availableItems
            val unavailableItems = basket.products.filter { it.available.not() }

            // The empty state applies only when both lists are empty; suggestions are then cleared
            // and hidden along with the rest.
            if ((availableProducts.isEmpty()) && unavailableItems.isEmpty()) {
                textViewEmpty.visible()
                tvClearButton?.gone()
                circleImageView.gone()
                layout_suggested.gone()

                suggestedProductsAdapter.setList(emptyList())
                suggestedProductsAdapter.notifyDataSetChanged()
            } else {
                textViewEmpty.gone()
                tvClearButton?.visible()
                // Suggestions are recomputed for every non-empty basket, but the section is shown
                // only when the list has entries; this branch doesn't hide it when the list is
                // empty.
                val suggestedList = viewModel.updateSuggestedItems()
                suggestedProductsAdapter.setList(suggestedList)
                suggestedProductsAdapter.notifyDataSetChanged()
                if (suggestedList.isNotEmpty()) {
                    layout_suggested.visible()
                }
            }
                // Runs after the branch above, so edit mode keeps the cancel button visible even
                // on an empty basket.
                if (viewModel.isOrderEdit){
                    tvClearButton?.visible()
                    tvClearButton?.text = getString(R.string.cancel)
                    buttonCheckoutContinue.text = getString(R.string.review)
                }
            basketAdapter?.updateItems(availableProducts)
            // The sold-out label passes the list size both as the plural quantity and as the
            // format argument; for example, 2 items pick the plural form and print 2.
            if (unavailableItems.isEmpty()) {
                basketSoldOutAdapter.updateItems(listOf())
                bucketListSold.gone()
                textViewItemsSoldAmount.gone()
            } else {
                basketSoldOutAdapter.updateItems(unavailableItems)
                bucketListSold.visible()
                textViewItemsSoldAmount.visible()
                textViewItemsSoldAmount.text = resources.getQuantityString(
                    R.plurals.sold_out,
                    unavailableItems.size,
                    unavailableItems.size
                )
            }

            // The bar shows only when a positive amount is still missing; null, zero or negative
            // amounts hide it.
            basket.howMuchToAdd?.let {
                if (it > BigDecimal.ZERO) {
                    // Each amount is formatted and joined with a space and the currency string, so
                    // the same text can be found again inside the formatted message to place the
                    // spans.
                    val left = it.formatNumber() + " " + getString(R.string.aed)

                    val min = basket.minAmount.formatNumber() + " " + getString(R.string.aed)

                    val finalString = getString(R.string.min_order_text, left, min).toSpannableString()

                    // indexOf returns the first match, so if the missing amount and the minimum
                    // format to the same text, both pairs of spans land on that first occurrence.
                    // The missing amount gets E300 and bold, and the minimum gets N600 and bold.
                    val leftIndexStart = finalString.indexOf(left)
                    val leftIndexEnd = finalString.indexOf(left) + left.length

                    finalString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.E300)),
                        leftIndexStart,
                        leftIndexEnd,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    finalString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        finalString.indexOf(left),
                        finalString.indexOf(left) + left.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    val minIndexStart = finalString.indexOf(min)
                    val minIndexEnd = finalString.indexOf(min) + min.length
                    finalString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.N600)),
                        minIndexStart,
                        minIndexEnd,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    finalString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        finalString.indexOf(min),
                        finalString.indexOf(min) + min.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    textViewDeliveryBar.text = finalString
                    textViewDeliveryBar.visible()
                } else {
                    textViewDeliveryBar.gone()
                }
            } ?: textViewDeliveryBar.gone()

            // The item count is converted with toInt, and that value both selects the plural form
            // and is printed.
            textViewTotalCount.text =
                resources.getQuantityString(
                    R.plurals.total_for_quantity,
                    basket.itemsCount.toInt(),
                    basket.itemsCount.toInt()
                )

            // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not
            // equal ZERO. With a discount, the total without discounts is shown struck through
            // next to the payable total.
            if (basket.discountSum.compareTo(BigDecimal.ZERO) != 0) {
                val withDiscount = basket.totalSumWithDiscounts
                val withoutDiscount = basket.totalSumWithoutDiscounts

                textViewPriceToPay.text = getString(R.string.money_aed, withDiscount.formatNumber())
                textViewPrice.text = getString(R.string.money_aed, withoutDiscount.formatNumber())
                textViewPrice.visible()
                textViewPrice.paintFlags = textViewPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // Without a discount, the payable total goes through roundMathHalf before
                // formatting, a step the discounted branch doesn't take.
                textViewPriceToPay.text =
                    getString(R.string.money_aed, basket.totalSumWithDiscounts.roundMathHalf().formatNumber())
                textViewPrice.text = ""
                textViewPrice.gone()
            }

            // Uses the same emptiness test as above. On an empty basket the store header,
            // separator, totals and delivery bar hide, and only keep-browsing shows.
            if ((availableProducts.isEmpty()) && unavailableItems.isEmpty()) {
                layoutStoreInfo.gone()
                separator.gone()
                textViewDeliveryBar.gone()
                layoutResult.gone()
                buttonKeepBrowsing.visible()
            } else {
                layoutStoreInfo.visible()
                separator.visible()
                layoutResult.visible()
                buttonKeepBrowsing.gone()
            }

            // Runs last, after the surrounding layout's visibility has been settled for this
            // basket.
            updatePromoProgressBar(basket.promos)
        }

        // A null store info leaves the header as it is. The chain logo takes priority over the
        // store logo, and with neither, no image is loaded.
        viewModel.storeInfo.observe(viewLifecycleOwner) {
            it?.let {
                textViewStoreName.text = it.localize("name")
                textViewStoreNextDelivery.text = it.getNextDeliveryDateForStore(requireContext())
                textViewAddMoreItems.visible()

                (it.chainLogoUrl ?: it.logoUrl)?.let { logoUrl ->
                    ivStoreLogo.loadImageWithRoundedCorners(
                        logoUrl,
                        ImageSuffixType.HOME_NEW,
                        R.drawable.ic_placeholder_app_inbox_rectangle,
                        RoundedCornersTransformation.CornerType.ALL,
                        resources.getDimension(R.dimen.xs)
                    )
                }
            }
        }

        // Answers both the handler's sync and edit-order actions. For Checkout, the progress
        // dialog is hidden inside navigateToCheckout; every other case hides it directly except
        // ShowCancelEditDialog.
        viewModel.cartNavigation.observe(viewLifecycleOwner) {
            when (it) {
                is OnlineShoppingCartViewModel.CartNavigation.Checkout -> {
                    navigateToCheckout(it.storeId)
                }
                is OnlineShoppingCartViewModel.CartNavigation.GoToHomeScreen -> {
                    // Sends the same GO_BACK and editOrderCancel=cart result as the clear button
                    // does in edit mode.
                    hideModalProgress()
                    val bundle = Bundle()
                    bundle.putBoolean("GO_BACK", true)
                    bundle.putString("editOrderCancel", "cart")
                    (activity as MainActivity).navigateBackWithResult(bundle)
                }
                is OnlineShoppingCartViewModel.CartNavigation.MinimumAmountDialog -> {
                    // The dialog is shown before findViewById because AlertDialog only installs
                    // its content view when shown; the !! calls rely on the layout containing
                    // those ids.
                    hideModalProgress()
                    val dialog = AlertDialog.Builder(requireContext())
                        .setView(R.layout.fragment_clear_cart_dialog)
                        .create()

                    dialog.show()
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.findViewById<TextView>(R.id.subTitle)!!.gone()
                    dialog.findViewById<TextView>(R.id.title)!!.text =
                        getString(R.string.min_order_dialog_text, it.requiredAmount.formatNumber())
                    dialog.findViewById<ImageView>(R.id.promoImage)!!
                        .setImageResource(R.drawable.ic_add_more)
                    dialog.findViewById<MaterialButton>(R.id.text_button)!!.gone()
                    dialog.findViewById<MaterialButton>(R.id.round_button)!!.let { roundButton ->
                        roundButton.text = getString(R.string.add_more_items)
                        roundButton.setOnClickListener {
                            dialog.dismiss()
                            // Clearing gotoCheckout keeps the next timer-driven sync from being
                            // treated as a checkout.
                            gotoCheckout = false
                        }
                    }
                }
                is OnlineShoppingCartViewModel.CartNavigation.ShowCancelEditDialog -> {
                    // Confirming cancels the edit only when a basket has been loaded.
                    AlertDialogs.CancelEditOrderAlert(requireActivity() as AppCompatActivity, R.string.are_you_sure_you_want_to_remove_all_the_items_from_the_cart) {
                        viewModel.onlineBasket.value?.let { viewModel.cancelEditOrder() }
                    }?.show()
                }
                else -> hideModalProgress()
            }
        }
        // Hides the loading indicator. When quick items exist, the suggestion section is refreshed
        // from updateSuggestedItems; otherwise it is hidden. This path calls setList without
        // notifyDataSetChanged.
        viewModel.quickItems.observe(viewLifecycleOwner) {
            circleImageView.gone()
            if (it.isNotEmpty()) {
                val list = viewModel.updateSuggestedItems()
                if (list.isNotEmpty()) {
                    layout_suggested.visible()
                    suggestedProductsAdapter.setList(list)
                }
            } else {
                layout_suggested.gone()
            }
        }
    }

    /**
     * At most one progress animation runs at a time; starting a new one ends the old one first.
     */
    private var progressAnimator: ObjectAnimator? = null
    var animCancelled = false
    /**
     * A null percentFrom starts from the bar's current progress, and a null duration is derived
     * from the distance. Example: current 30 and target 40 give a delta of 10,
     * getAnimationTime(10) returns 150 with each term truncated by integer division, and 150 times
     * 0.7 gives 105 ms.
     */
    private fun animateProgress(
        percentFrom: Int?,
        percentTarget: Int,
        duration: Long?,
        onEnd: (canceled: Boolean) -> Unit = {}
    ) {
        // end() jumps the running animation to its target and fires its end listener, so the
        // previous transaction's callback still runs before the new animation is built.
        progressAnimator?.let {
            if (it.isRunning) {
                animCancelled =true
                progressAnimator?.end()
            } else {
                Log.d("isRunning", progressAnimator?.isRunning.toString())
            }
            progressAnimator = null
        }
        progressAnimator = ObjectAnimator.ofInt(
            requireView().findViewById<ProgressBar>(R.id.progressBar),
            "progress",
            percentFrom ?: requireView().findViewById<ProgressBar>(R.id.progressBar).progress,
            percentTarget
        )
        progressAnimator!!.duration = duration
            ?: (getAnimationTime(
                abs(percentTarget - requireView().findViewById<ProgressBar>(R.id.progressBar).progress)
            ) * 0.7).toLong()
        progressAnimator!!.interpolator = LinearInterpolator()
        progressAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) = Unit
            override fun onAnimationEnd(p0: Animator?) {
                if (animCancelled) {
                    animCancelled = false
                }
                onEnd(animCancelled)
            }

            override fun onAnimationCancel(p0: Animator?) = Unit
            override fun onAnimationStart(p0: Animator?) = Unit
        })

        progressAnimator!!.start()
    }

    /**
     * Expects the bar's progress drawable to be a LayerDrawable with the track at layer 0 and the
     * fill at layer 1. SRC_IN swaps each layer's color for the given one while keeping its shape.
     */
    private fun colorProgressBar(trackColor: Int, fillColor: Int) {
        val progressDrawable =
            requireView().findViewById<ProgressBar>(R.id.progressBar).progressDrawable as LayerDrawable
        val background = progressDrawable.getDrawable(0)
        val progress = progressDrawable.getDrawable(1)
        background.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                trackColor
            ),
            PorterDuff.Mode.SRC_IN
        )
        progress.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                fillColor
            ),
            PorterDuff.Mode.SRC_IN
        )
    }

    // Duration for animating the progress bar by percentDelta
    private fun getAnimationTime(percentDelta: Int): Int =
        percentDelta * 3 * 227 / 363825 - percentDelta * 2 * 7061 / 51975 + percentDelta * 23824 / 2079 +
            38

    // percent + message contains discount sum
    private val transactions: Deque<PromoBarTransaction> = ArrayDeque<PromoBarTransaction>()
    /**
     * The transaction that last triggered the discount bubble after an animation; a finished
     * transaction with a different id triggers a new bubble.
     */
    private var sparklePlayedFor: PromoBarTransaction? = null
    /**
     * Set once the bubble has been shown for the last applied promo after every potential promo is
     * reached, so it isn't repeated on each update. It is cleared as soon as a potential promo
     * appears again.
     */
    private var sparklePlayedForAllAppliedPromos = false
    /**
     * Makes the first update that shows the bar also show the bubble for the last applied promo,
     * once per fragment instance.
     */
    private var sparkleShownAtFirstTime = false

    /**
     * Hides the bar when nothing is left to unlock or the total is zero. Otherwise it builds one
     * transaction from the first potential promo, compares it with the last one stored in
     * transactions, updates that history and plays the result.
     */
    private fun updatePromoProgressBar(
        promoInfo: OnlineShoppingCartViewModel.PromoInfo,
    ) {
        Log.d("BASKET", "Start updating promo progress bar")

        // A zero total hides the bar too, so the division in makePromoTransaction further down is
        // never reached with that total.
        if (promoInfo.potentialPromos.isEmpty() || promoInfo.totalSum.compareTo(BigDecimal.ZERO) == 0) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).gone()
            requireView().findViewById<TextView>(R.id.minimalValueText).gone()

            // last() throws NoSuchElementException when no promo has been applied, and the empty
            // catch turns that case into no bubble.
            if (promoInfo.potentialPromos.isEmpty() && !sparklePlayedForAllAppliedPromos) {
                try {
                    val promoBarTransactionToShow = promoInfo.appliedPromos.toList().last().let {
                        makePromoTransaction(promoInfo.totalSum, it)
                    }
                    showDiscountBubble(promoBarTransactionToShow.discountString)
                    sparklePlayedFor = promoBarTransactionToShow
                    sparklePlayedForAllAppliedPromos = true
                } catch (e: NoSuchElementException) {
                }
            }

            // With the history emptied, the next visible bar is handled as having no previous
            // transaction.
            transactions.clear()
            Log.d("BASKET", "No transactions")
            return
        }
        // Same empty-applied-list handling as above; when there is nothing to show, the flag stays
        // false and the attempt repeats on later updates.
        if (!sparkleShownAtFirstTime) {
            try {
                val promoBarTransaction = promoInfo.appliedPromos.toList().last().let {
                    makePromoTransaction(promoInfo.totalSum, it)
                }

                showDiscountBubble(promoBarTransaction.discountString)
                sparkleShownAtFirstTime = true
            } catch (e: NoSuchElementException) {
            }
        }
        sparklePlayedForAllAppliedPromos = false
        Log.d("BASKET", "Calculating transactions")

        requireView().findViewById<ProgressBar>(R.id.progressBar).visible()
        requireView().findViewById<TextView>(R.id.minimalValueText).visible()

        val transactionsToPlay = ArrayDeque<PromoBarTransaction>().also { deque ->
            promoInfo.potentialPromos.first().let {
                makePromoTransaction(promoInfo.totalSum, it)
            }.also { transactionToProcess ->
                val prevTransaction = transactions.peekLast()
                Log.d("BASKET", "PrevTransaction: $prevTransaction")

                if (prevTransaction != null) {
                    when {
                        prevTransaction.id != transactionToProcess.id -> { // another promo than the last stored one
                            // A different promo with a larger total is appended to the history.
                            // With an equal or smaller total, the last stored entry is dropped and
                            // the new one plays without being stored. Example: the history ends
                            // with promo A at total 50 and promo B arrives at 40, so A is removed
                            // and B animates while the history keeps neither.
                            if (transactionToProcess.totalSum > prevTransaction.totalSum) {
                                deque.push(transactionToProcess)
                                transactions.addLast(transactionToProcess)
                            } else {
                                if (transactions.size > 0) {
                                    transactions.removeLast()
                                }
                                deque.push(transactionToProcess)
                            }
                        }
                        transactionToProcess.totalSum != prevTransaction.totalSum -> { // same promo with another total: replace the stored transaction
                            deque.push(transactionToProcess)
                            transactions.removeLast()
                            transactions.addLast(transactionToProcess)
                        }
                        else -> {
                            // Same promo and same total: the transaction is played again, so the
                            // bar re-animates to the same target.
                            deque.push(transactionToProcess)
                            Log.d("BASKET", "Nothing changed, replay transaction")
                        }
                    }
                } else {
                    // The first transaction after an empty history is both played and stored.
                    deque.push(transactionToProcess)
                    transactions.addLast(transactionToProcess)
                }

            }
        }

        // On the very first play the bubble marker is set to this transaction, so its own end
        // doesn't trigger a bubble.
        if (sparklePlayedFor == null) {
            sparklePlayedFor = transactionsToPlay.first()
        }
        playPromoBarTransactions(transactionsToPlay)
    }

    /**
     * Plays transactions one at a time. Each pop takes from the front, and the next play starts
     * from the animation's end callback, so two transactions never animate together.
     */
    private fun playPromoBarTransactions(transactionsToPlay: Deque<PromoBarTransaction>) {
        Log.d("BASKET", "Playing")

        if (transactionsToPlay.isEmpty()) {
            Log.d("BASKET", "Empty")
            return
        }

        val transaction = transactionsToPlay.pop()
        Log.d("BASKET", "${transaction.message}")

        // Out-of-range color indexes are clamped into the table, so -2 uses 0 and 15 uses 9. A
        // null index leaves the bar's current colors unchanged.
        transaction.colorIndex?.let {
            var index = it
            if (index < 0) index = 0
            if (index > backgroundProgressColors.size - 1) index =
                backgroundProgressColors.size - 1

            backgroundProgressColors[index].let { pair ->
                colorProgressBar(pair.first, pair.second)
            }
        }

        with(requireView()) {
            findViewById<TextView>(R.id.minimalValueText).text = transaction.message
        }

        // Runs when the animation reaches its target, or when a newer animateProgress call ends it
        // early.
        animateProgress(transaction.percentFrom, transaction.percentTarget, transaction.duration) {
            // No bubble appears until sparklePlayedFor is set, and none appears when the finished
            // transaction is the one it already marks.
            sparklePlayedFor?.let { sparklePlayed ->
                if (transaction.id != sparklePlayed.id) {
                    // with more than one stored transaction, sparkle with the discount of the most recent one
                    val list = transactions.toList()
                    if (list.size > 1) {
                        val mostRecentPromo = list[list.size - 1]
                        showDiscountBubble(mostRecentPromo.discountString)
                    } else {
                        showDiscountBubble(transaction.discountString)
                    }
                    sparklePlayedFor = transaction
                }
            }

            // The recursion continues only while entries remain; the empty check at the top covers
            // a direct call with nothing left.
            if (transactionsToPlay.isNotEmpty()) {
                playPromoBarTransactions(transactionsToPlay)
            }
        }
    }

    /**
     * Turns a promo into a bar state. discountValueDiff is the amount still missing (null counts
     * as zero), the target is the total plus that gap, and the bar's fraction is total over
     * target. Example: total 60.00 and diff 40.0 give a target of 100.00, a fraction of 0.60 and a
     * bar at 60. Kotlin's BigDecimal division keeps the dividend's scale with HALF_EVEN rounding,
     * so the scale of totalSum sets the precision.
     */
    private fun makePromoTransaction(totalSum: BigDecimal, promo: OnlinePromoModel.Promotion): PromoBarTransaction {
        val discountLeft = (promo.discountValueDiff ?: 0.0).toBigDecimal()
        val targetSum = totalSum + (promo.discountValueDiff ?: 0.0).toBigDecimal()
        val discountAmount = promo.conditions?.discountAmount ?: 1.0
        val percent = (targetSum - discountLeft) / targetSum

        // Only basket and order promos name their type; any other type leaves the text empty.
        val promoTypeText = when (promo.type) {
            PromoType.basket -> getString(R.string.basket)
            PromoType.order -> getString(R.string.order)
            else -> ""
        }
        val leftString = getString(R.string.money_aed, discountLeft.formatNumber(true))
        // A promo with no conditions or a null discount type throws RuntimeException here. Callers
        // catch only NoSuchElementException, so this exception propagates.
        val discountText = when (promo.conditions?.discountType) {
            null -> throw RuntimeException("Invalid discountType")
            DiscountType.percent -> getString(
                R.string.order_discount_percent_text,
                discountAmount.formatNumber(true),
                promoTypeText
            )
            DiscountType.valueType -> getString(
                R.string.order_discount_value_text,
                discountAmount.formatNumber(true),
                promoTypeText
            )
        }
        // The bubble shows the percent for percent promos and the negated amount for value promos;
        // for example, an amount of 10 becomes the money string of -10.
        val discountString = when (promo.conditions?.discountType) {
            null -> throw RuntimeException("Invalid discountType")
            DiscountType.percent -> getString(
                R.string.percent_discount_off_text,
                discountAmount.formatNumber(true)
            )
            DiscountType.valueType -> getString(
                R.string.money_aed,
                (discountAmount * -1.0).formatNumber(true)
            )
        }
        // Bolds the missing amount and the discount text, each found at its first occurrence in
        // the formatted message.
        val message = getString(R.string.promo_bar_discount_text, leftString, discountText).toSpannableString()
        message.setSpan(
            StyleSpan(Typeface.BOLD),
            message.indexOf(leftString),
            message.indexOf(leftString) + leftString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        message.setSpan(
            StyleSpan(Typeface.BOLD),
            message.indexOf(discountText),
            message.indexOf(discountText) + discountText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // percentFrom, duration and colorIndex stay null, so playback starts from the current
        // progress, derives its duration and keeps the current colors.
        return PromoBarTransaction(
            id = promo.id,
            totalSum = totalSum,
            percentFrom = null,
            percentTarget = (percent * BigDecimal.valueOf(100.0)).toInt(),
            message = message,
            discountString = discountString,
            duration = null,
            colorIndex = null
        )
    }

    /**
     * Blank text clears the label but the animation still plays. The label scales through four
     * steps, and the block given with the last step hides the label and the fireworks and then
     * calls onEnd. The Lottie fireworks play at the same time.
     */
    private fun showDiscountBubble(
        text: String,
        onEnd: () -> Unit = {
        }
    ) = with(requireView().findViewById<TextView>(R.id.discountText)) {
        if (text.isBlank()) {
            discountText.text = ""
        } else {
            this.text = text
        }
        visible()
        requireView().findViewById<LottieAnimationView>(R.id.fireworksImage).visible()
        AnimationSet(true).scaleView(0.6f, 1.0f, 180)
            .scaleView(1.0f, 0.96f, 710)
            .scaleView(0.96f, 1.11f, 180)
            .scaleView(1.11f, 0.0f, 180) {
                requireView().findViewById<TextView>(R.id.discountText).gone()
                requireView().findViewById<LottieAnimationView>(R.id.fireworksImage).gone()
                onEnd()
            }.also {
                startAnimation(it)
            }
        requireView().findViewById<LottieAnimationView>(R.id.fireworksImage).playAnimation()
    }

    /**
     * Hides the progress dialog that the checkout button started, then opens checkout only when an
     * access token is stored; otherwise MainActivity runs the login flow.
     */
    private fun navigateToCheckout(storeId: Int) {
        hideModalProgress()
        if (App.prefs.accessToken != null) {
            findNavController().navigate(
                TabOnlineShoppingDirections.openCheckout(storeId)
            )
        } else {
            (requireActivity() as MainActivity).onlineCheckoutLogin()
        }
    }

    /**
     * Like onInstructionsClicked, this needs storeInfo to hold a CheckedInStore. It opens the
     * water exchange screen for the product's barcode.
     */
    private fun showBottomSheetDialogForDepositWater(product:BasketProductItem){

        val store =  (viewModel.storeInfo.value as OnlineStoreModel.CheckedInStore).toOnlineShoppingStore
        val action = TabOnlineShoppingDirections.openWaterExchange(store.toStoreListing, product.barcode)
        findNavController().navigate(action)

    }

    /**
     * One step of the promo bar. id and totalSum identify it in the comparisons in
     * updatePromoProgressBar, the percents and duration drive animateProgress, message fills the
     * text under the bar and discountString fills the bubble.
     */
    data class PromoBarTransaction(
        val id: String,
        val totalSum: BigDecimal,
        val percentFrom: Int?,
        val percentTarget: Int,
        val message: SpannableString,
        val discountString: String,
        val duration: Long?,
        val colorIndex: Int?
    )

    companion object {
        private const val SIMPLE_PROMO_BAR_ANIMATION = true
    }

    /**
     * Ten track and fill pairs built from two colors, alternating between the two orders and
     * indexed by the clamped colorIndex.
     */
    private val backgroundProgressColors = arrayOf(
        Pair(R.color.H100, R.color.H200),
        Pair(R.color.H200, R.color.H100), // <- swapped
        Pair(R.color.H100, R.color.H200),
        Pair(R.color.H200, R.color.H100), // <- swapped
        Pair(R.color.H100, R.color.H200),
        Pair(R.color.H200, R.color.H100), // <- swapped
        Pair(R.color.H100, R.color.H200),
        Pair(R.color.H200, R.color.H100), // <- swapped
        Pair(R.color.H100, R.color.H200),
        Pair(R.color.H200, R.color.H100) // <- swapped
    )
}
