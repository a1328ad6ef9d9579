/*
 * Shows a restaurant's cart by splitting the view model's cart rows into available and sold-out
 * lists, and keeps the footer total and the minimum-order hint in step with each emitted count and
 * price. Every way out (toolbar, system back, add more items, keep browsing) calls syncCart(true),
 * but the screen only leaves when the view model's goBack emits. Checkout works the same way:
 * syncCart(false) runs first and navigation waits for goToCheckout. totalPrice is written by the
 * count-and-price observer and read by the checkout button, so the minimum-order gate uses the
 * last emitted price.
 */
package com.cymevo.retail.home.restaurant.cart

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.home.restaurant.cart.adapter.CartAdapter
import com.cymevo.retail.home.restaurant.cart.adapter.CartUnAvailableAdapter
import com.cymevo.retail.home.restaurant.cart.adapter.RestaurantCartItemClickListener
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantCartViewDto
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.home.restaurant.model.calculateAddMoreAmount
import com.cymevo.retail.home.restaurant.model.getNextDeliveryDateForTheRestaurant
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.utils.AlertDialogs
import com.cymevo.retail.utils.AlertDialogsClickListener
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.google.android.material.button.MaterialButton
import io.intercom.android.sdk.Intercom
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The screen's state lives in cartViewModel; the fragment only renders what its LiveData emit and
 * forwards user actions back to it.
 */
class RestaurantCartItemsFragment : BaseFragment2() {
    /**
     * The navigation args carry the restaurant and its promo codes; the restaurant drives the
     * header, the minimum-order maths and the checkout destination.
     */
    private val args: RestaurantCartItemsFragmentArgs by navArgs()

    /**
     * Koin builds the view model with the restaurant id as its parameter; being a delegate, it is
     * created on first access, which happens after args are available.
     */
    internal val cartViewModel: RestaurantCartViewModel by viewModel {
        parametersOf(args.restaurant.restaurantId)
    }

    override val layoutId = R.layout.fragment_restaurant_cart

    /**
     * The adapter is built at field initialisation, but its callbacks reach cartViewModel only
     * when a row fires them. Quantities are passed through toInt(), which drops any fraction, so
     * 2.7 becomes 2.
     */
    private var cartAdapter: CartAdapter = CartAdapter(object : RestaurantCartItemClickListener {
        override fun onItemRemoved(item: RestaurantCartViewDto, quantity: BigDecimal) {
            cartViewModel.setItemRemoved(item, quantity.toInt())
        }

        // Tapping a cart row does nothing on this screen.
        override fun onItemClicked(item: RestaurantCartViewDto) {
        }

        override fun onNumberChanged(item: RestaurantCartViewDto, quantity: BigDecimal) {
            cartViewModel.setItemCount(item, quantity.toInt())
        }

    })

    /**
     * Sold-out rows take no listener, so they are display-only.
     */
    private var cartUnAvailavbleAdapter: CartUnAvailableAdapter = CartUnAvailableAdapter()

    // Shows the minimum order hint with both amounts coloured and bold
    private fun displayMinimumOrderAlert(amountText: String, minimumAmountText: String) {
        // Both amounts are already in the formatted message, so their ranges are found by
        // searching the text rather than by fixed offsets.
        val spanString = (getString(
                R.string.min_order_text,
                amountText,
                minimumAmountText
            )).toSpannableString()

        // The range covers the first occurrence of amountText; for example, a 6-character amount
        // found at index 10 spans 10 to 16. INCLUSIVE_EXCLUSIVE means text inserted at the start
        // joins the span and text inserted at the end does not.
        var startIndex = spanString.indexOf(amountText)
        var endIndex = spanString.indexOf(amountText) + amountText.length
        spanString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.E300
                )
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The same range is found again and made bold, so the amount is both coloured and bold.
        startIndex = spanString.indexOf(amountText)
        endIndex = spanString.indexOf(amountText) + amountText.length
        spanString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The minimum amount gets the N600 colour and bold in the same way as the amount.
        startIndex = spanString.indexOf(minimumAmountText)
        endIndex = spanString.indexOf(minimumAmountText) + minimumAmountText.length
        spanString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.N600
                )
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        startIndex = spanString.indexOf(minimumAmountText)
        endIndex = spanString.indexOf(minimumAmountText) + minimumAmountText.length
        spanString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // This only ever shows the hint; callers must hide tvMinimumOrdertext themselves when no
        // shortfall remains.
        requireView().findViewById<TextView>(R.id.tvMinimumOrdertext).text = spanString
        requireView().findViewById<TextView>(R.id.tvMinimumOrdertext).visible()
    }

    /**
     * Leaving is not immediate; it asks the view model to sync the cart with back navigation set
     * to true, and navigateUp waits for the goBack observer.
     */
    private fun goBack() {
        syncCart(true)
    }

    /**
     * Fills the restaurant header from the nav-arg restaurant and ends by dismissing the modal
     * progress.
     */
    private fun loadRestaurantData(restaurant: Restaurant) {
        requireView().findViewById<ConstraintLayout>(R.id.layoutRestaurantInfo).visible()

        requireView().findViewById<AppCompatImageView>(R.id.ivRestaurantLogo)
            .loadCircleImage(
                restaurant.logoUrl,
                placeholder = R.drawable.ic_brand_logo_placeholder
            )
        requireView().findViewById<TextView>(R.id.textViewRestaurantName).text =
            restaurant.localize("name")

        // A closed restaurant shows the not-serving text and hides the add-more link; any other
        // status shows the next delivery date and the link.
        if (restaurant.status == RestaurantStatus.CLOSED) {
            requireView().findViewById<TextView>(R.id.tvRestaurantNextDelivery).text =
                getString(R.string.currently_not_serving)
            requireView().findViewById<TextView>(R.id.tvAddMoreItems).gone()
        } else {
            requireView().findViewById<TextView>(R.id.tvRestaurantNextDelivery).text =
                restaurant.getNextDeliveryDateForTheRestaurant(requireContext())
            requireView().findViewById<TextView>(R.id.tvAddMoreItems).visible()
        }

        hideModalProgress()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.bucketList).apply {
            // The decoration count check stops a second 10-spacing decoration from stacking if
            // setup runs again on the same RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        10,
                        LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            }
            adapter = cartAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.bucketListSold).apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        10,
                        LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            }
            adapter = cartUnAvailavbleAdapter
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            goBack()
        }
    }

    /**
     * This is the single sync entry point for both exits: true for back navigation and false for
     * checkout. The result comes back through the goBack or goToCheckout observers.
     */
    internal fun syncCart(isBackNavigation: Boolean) {
        cartViewModel.syncCartItem(isBackNavigation)
    }

    @SuppressLint("InflateParams")
    fun displayMinimumOrderDialog(amount: Double) {
        // The dialog reuses the clear-cart layout and retitles it as a minimum-order notice.
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setView(R.layout.fragment_clear_cart_dialog)
        }.create()
        // show() must come before the findViewById calls, because an AlertDialog installs its
        // content view only when first shown; before that the lookups return null and the !!
        // operators would throw.
        dialog.show()

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<TextView>(R.id.subTitle)!!.gone()
        dialog.findViewById<TextView>(R.id.title)!!.text =
            getString(R.string.min_order_dialog_text, amount.formatNumber())
        dialog.findViewById<ImageView>(R.id.promoImage)!!
            .setImageResource(R.drawable.ic_add_more)
        dialog.findViewById<MaterialButton>(R.id.text_button)!!.gone()

        dialog.findViewById<MaterialButton>(R.id.round_button)!!.text =
            getString(R.string.add_more_items)

        // The add-more button only dismisses the dialog, leaving the user on the cart.
        dialog.findViewById<MaterialButton>(R.id.round_button)!!.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * This starts at 0.0, so a checkout tap before any count-and-price emission runs the
     * minimum-order check against zero.
     */
    private var totalPrice: Double = 0.0

    @ExperimentalStdlibApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()

        loadRestaurantData(args.restaurant)

        requireView().findViewById<TextView>(R.id.tvAddMoreItems).setOnClickListener {
            goBack()
        }

        // The chat action's custom action view opens the Intercom messenger.
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_chat)
            .run {
                actionView.setOnClickListener { Intercom.client().displayMessenger() }
            }

        requireView().findViewById<MaterialButton>(R.id.buttonKeepBrowsing)
            .setOnClickListener {
                goBack()
            }

        requireView().findViewById<TextView>(R.id.tvClearButton)
            .setOnClickListener {
                // A confirmation guards clear-all: the positive button removes every cart item and
                // the negative button does nothing. show() runs only if the alert is non-null.
                val cancelEditOrderAlert =
                    AlertDialogs.CancelEditOrderAlert(
                        requireActivity() as AppCompatActivity,
                        R.string.are_you_sure_you_want_to_remove_all_the_items_from_the_cart,
                        object : AlertDialogsClickListener {
                            override fun setPositiveButton() {
                                cartViewModel.setAllItemsRemoved()
                            }

                            override fun setNegativeButton() {

                            }

                        }
                    )

                cancelEditOrderAlert?.show()
            }

        // Each emission holds the full cart; it is split by dish.available, and both lists keep
        // the emitted order.
        cartViewModel.selectedDishWithQuantity.observe(viewLifecycleOwner) {
            val availableItemsList = arrayListOf<RestaurantCartViewDto>()
            for (item in it)
                if (item.dish.available)
                    availableItemsList.add(item)

            val soldOutItemsList = arrayListOf<RestaurantCartViewDto>()
            for (item in it)
                if (!item.dish.available)
                    soldOutItemsList.add(item)

            // An empty cart swaps the list, hint and restaurant header for the empty text and the
            // keep-browsing button.
            if (availableItemsList.isEmpty() && soldOutItemsList.isEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.bucketList).gone()
                requireView().findViewById<TextView>(R.id.textViewEmpty).visible()
                requireView().findViewById<TextView>(R.id.tvMinimumOrdertext).gone()
                requireView().findViewById<MaterialButton>(R.id.buttonKeepBrowsing).visible()
                requireView().findViewById<ConstraintLayout>(R.id.layoutRestaurantInfo).gone()
            } else {
                requireView().findViewById<RecyclerView>(R.id.bucketList).visible()
                requireView().findViewById<ConstraintLayout>(R.id.layoutRestaurantInfo).visible()
                requireView().findViewById<TextView>(R.id.tvMinimumOrdertext).visible()
                requireView().findViewById<TextView>(R.id.textViewEmpty).gone()
                requireView().findViewById<MaterialButton>(R.id.buttonKeepBrowsing).gone()
            }

            // The diff rebinds only the rows whose quantity or price changed; the last available
            // row removed goes too.
            cartAdapter.updateItems(availableItemsList)

            // With nothing sold out, the sold-out adapter is still given an empty list, so rows
            // left from a previous emission disappear before the section is hidden.
            if (soldOutItemsList.isEmpty()) {
                cartUnAvailavbleAdapter.updateItems(listOf())
                requireView().findViewById<RecyclerView>(R.id.bucketListSold).gone()
                requireView().findViewById<TextView>(R.id.textViewItemsSoldAmount).gone()
            } else {
                cartUnAvailavbleAdapter.updateItems(soldOutItemsList)
                requireView().findViewById<RecyclerView>(R.id.bucketListSold).visible()
                requireView().findViewById<TextView>(R.id.textViewItemsSoldAmount).visible()
                // The label uses the sold-out count as both the plural selector and the format
                // argument, so 3 gives the plural form for 3 with 3 in the text.
                requireView().findViewById<TextView>(R.id.textViewItemsSoldAmount).text =
                    resources.getQuantityString(
                        R.plurals.dishUnavailble,
                        soldOutItemsList.size,
                        soldOutItemsList.size
                    )
            }
        }

        cartViewModel.cartItemCountAndPrice.observe(viewLifecycleOwner) {
            // The footer shows only when the item count is positive; a count of zero hides it.
            if (it.quantity > 0) {
                requireView().findViewById<LinearLayout>(R.id.layoutFooter).visible()

                requireView().findViewById<TextView>(R.id.tv_totalItems).text =
                    resources.getQuantityString(
                        R.plurals.restaurant_count,
                        it.quantity,
                        it.quantity
                    )
                // The total is formatted to two digits and localised to Arabic numerals where
                // applicable before it fills the currency placeholder.
                requireView().findViewById<TextView>(R.id.tvPriceToPay).text = resources.getString(
                    R.string.aed_placeholder, it.price.formatTwoDigits().localizeArabicNumbers()
                )

                // The price is stored for the checkout button's minimum-order gate.
                totalPrice = it.price
                // A positive shortfall from calculateAddMoreAmount shows the hint with the
                // shortfall and the restaurant minimum; zero or below hides it.
                if (args.restaurant.calculateAddMoreAmount(it.price) > 0.0) {
                    displayMinimumOrderAlert(
                        "${args.restaurant.calculateAddMoreAmount(
                            it.price
                        ).formatNumber()} ${getString(R.string.aed)}",
                        "${args.restaurant.restaurantMinOrderAmount.formatNumber()} ${getString(R.string.aed)}"
                    )
                } else
                    requireView().findViewById<TextView>(R.id.tvMinimumOrdertext).gone()
            } else
                requireView().findViewById<LinearLayout>(R.id.layoutFooter).gone()
        }

        requireView().findViewById<MaterialButton>(R.id.buttonCheckoutContinue)
            .setOnClickListener {
                // Checkout is blocked while a shortfall remains, and the dialog reports the amount
                // still needed.
                if (args.restaurant.calculateAddMoreAmount(totalPrice) > 0.0) {
                    displayMinimumOrderDialog(args.restaurant.calculateAddMoreAmount(totalPrice))
                } else
                    if (App.prefs.getUserInfo() == null) {
                        findNavController().navigate(
                            RestaurantCartItemsFragmentDirections.openLoginFlow(
                                LoginTypeFlow.RESTAURANT
                            )
                        )
                        // After a successful login return to the cart and continue to checkout
                        (requireActivity() as MainActivity).setOnLoginSuccessfulCallback {
                            // The cart destination is popped to but not removed, so the cart is on
                            // top again before syncCart(false) starts checkout.
                            findNavController().popBackStack(R.id.restaurant_selected_cart, false)
                            syncCart(false)
                        }
                    } else
                        syncCart(false)
            }

        // System back takes the same sync-first route as the toolbar's back arrow.
        setOnSystemBackPressListener {
            goBack()
        }

        // Checkout receives the same restaurant and promo codes this screen was opened with.
        cartViewModel.goToCheckout.observe(viewLifecycleOwner) {
            findNavController().navigate(
                RestaurantCartItemsFragmentDirections.openRestaurantCheckout(
                    args.restaurant,
                    args.promoCodes
                )
            )
        }

        // This is the only place the screen navigates back, after the view model finishes a
        // back-navigation sync.
        cartViewModel.goBack.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

}
