/*
 * Shows a bottom-sheet dialog where the user types or picks a promo code and has it checked by a
 * checkout view model that is shared through the nested checkout navigation graph. The navigation
 * args supply the applicable promos, shown in a two-column grid, and the restaurant that is passed
 * as the view model's parameter. Picking a grid item fills the input field, and the apply button
 * sends the field's text to validatePromoCode. The promoCodeState observer then drives the UI:
 * progress disables the button, an error re-enables it and shows a message, and success dismisses
 * the dialog.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.details.menu.adapter.RestaurantApplicablePromosAdapter
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.visible

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.parametersOf

import java.math.BigDecimal

class CheckoutPromoDialog : BaseBottomSheetDialog2() {

    private val args: CheckoutPromoDialogArgs by navArgs()

    // View model shared across the nested checkout navigation graph
    private val checkoutViewModel: RestaurantCheckoutViewModel by lazy {
        // The view model is scoped to the nested graph's store owner rather than to this dialog,
        // so it outlives the dialog and keeps its promoCodeState between openings; the graph must
        // be on the back stack when this lazy value is first read.
        val owner = findNavController().getViewModelStoreOwner(R.id.nested_restaurant_checkout)
        getKoinScope().getViewModel(
            null,
            {
                ViewModelOwner.from(owner)
            },
            RestaurantCheckoutViewModel::class,
            {
                // The restaurant parameter only matters when the view model is first created for
                // that owner; an existing instance is reused as is.
                parametersOf(args.restaurant)
            })
    }

    /**
     * Goes through dialog?, so this does nothing once the dialog is gone instead of throwing like
     * requireView would.
     */
    private fun hideProgress() {
        dialog?.findViewById<ProgressBar>(R.id.progressBar)?.gone()
        dialog?.findViewById<Button>(R.id.button_applycode)?.isEnabled = true
    }

    private fun onPromoCodeError(
        errorCode: String,
        difference: BigDecimal?,
        brands: List<String> = emptyList()
    ) {
        // Maps known error codes to localized messages; any unrecognised code is shown to the user
        // as the raw string, for example "someOtherError" appears verbatim.
        dialog?.findViewById<TextView>(R.id.textViewError)?.text = when (errorCode) {
            "couponNotFoundError" -> {
                getString(R.string.error_promo_not_found)
            }
            "couponCodeHasBeenOverusedError" -> {
                getString(R.string.error_promo_has_been_expired)
            }
            "couponHasBeenOverusedByUserError" -> {
                getString(R.string.error_promo_has_been_overused_by_user)
            }
            "couponHasBeenExpiredError" -> {
                getString(R.string.error_promo_has_been_expired)
            }
            "couponHasNotReachedMinCartValueError" -> {
                // The difference is formatted into the minimum-basket message even when it is
                // null; formatNumber decides what that prints.
                getString(
                    R.string.restaurant_error_promo_not_fix_min_basket,
                    difference.formatNumber()
                )
            }
            "couponDoesntFitSuchPaymentMethodError" -> {
                getString(R.string.error_promo_not_fix_payment_method)
            }
            else -> errorCode
        }
        dialog?.findViewById<TextView>(R.id.textViewError)?.visible()
    }

    private fun onPromoCodeVerified() {
        dismiss()
    }

    private fun showProgress() {
        dialog?.findViewById<ProgressBar>(R.id.progressBar)?.visible()
        dialog?.findViewById<Button>(R.id.button_applycode)?.isEnabled = false
    }

    /**
     * The adapter is built with the fragment, but its listener calls requireView, so it must only
     * fire while the view exists; setText here also triggers the watcher's afterTextChanged.
     */
    private val promosAdapter = RestaurantApplicablePromosAdapter().setItemListener {
        requireView().findViewById<EditText>(R.id.edPromocode).setText(
            it.conditions.code
        )
        requireView().findViewById<Button>(R.id.button_applycode)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.P300))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.checkout_promocode_bottomsheet, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        requireView().findViewById<RecyclerView>(R.id.rv_promos)
            .apply {
                layoutManager = GridLayoutManager(requireContext(), 2)
            }.adapter = promosAdapter
        // With a null promo array the grid stays empty and the user can still type a code by hand.
        args.promo?.let {
            promosAdapter.setList(it.toList())
        }
        requireView().findViewById<EditText>(R.id.edPromocode).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only the tint changes here; the button stays enabled, so an empty field can still be
            // submitted.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    requireView().findViewById<Button>(R.id.button_applycode)
                        .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.P300))
                } else {
                    requireView().findViewById<Button>(R.id.button_applycode)
                        .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N200))
                }
            }

        })
        requireView().findViewById<Button>(R.id.button_applycode).setOnClickListener {
            // The text is sent untrimmed; showProgress is expected to come back through
            // promoCodeState rather than being called here.
            checkoutViewModel.validatePromoCode(
                requireView().findViewById<EditText>(R.id.edPromocode).text.toString()
            )
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. LiveData
        // delivers the last posted state as soon as observation starts; a result left over from an
        // earlier opening of the dialog is skipped, while an in-flight progress state is applied.
        val staleState = checkoutViewModel.promoCodeState.value
        var firstDelivery = true
        checkoutViewModel.promoCodeState.observe(viewLifecycleOwner, {
            // Identity (===) is compared, so only the exact object captured before observing is
            // skipped; if the view model posts a new Error that equals the old one, it is still
            // shown.
            val isStale = firstDelivery && it === staleState &&
                it !is RestaurantCheckoutViewModel.PromoCodeState.ShowProgress
            firstDelivery = false
            if (isStale) return@observe
            when (it) {
                is RestaurantCheckoutViewModel.PromoCodeState.Error -> {
                    hideProgress()
                    onPromoCodeError(
                        it.errorCode,
                        it.difference,
                        it.brands
                    )
                }
                is RestaurantCheckoutViewModel.PromoCodeState.ShowProgress -> {
                    showProgress()
                }
                is RestaurantCheckoutViewModel.PromoCodeState.Success -> {
                    hideProgress()
                    onPromoCodeVerified()
                }
            }
        })
    }
}
