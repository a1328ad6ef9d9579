/*
 * A bottom-sheet dialog lets the user type or pick a promo code and sends it for validation to a
 * view model shared by the nested review-and-confirm graph. Edits to the promo field enable and
 * tint the apply button, and tapping a suggested promo writes its code into that field. The apply
 * button calls validatePromoCode, and the sheet reacts to promoCodeState: progress disables the
 * button, success dismisses the sheet, and an error shows a message picked by its error code. The
 * list of applicable promos comes from the same view model and is shown only when it is non-empty.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.review_and_confirm.adapter.BeautyPromoCodeAdapter
import com.cymevo.retail.home.beauty.review_and_confirm.viewmodel.ReviewAndConfirmViewModel
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.visible
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import org.koin.core.parameter.parametersOf

class BeautyPromoCodeBottomSheet : BaseBottomSheetDialog2() {

    private val args: BeautyPromoCodeBottomSheetArgs by navArgs()

    private var cartItems = emptyList<BeautyCartViewDto>()

    // Shared with the other screens of the nested review-and-confirm graph
    val viewModel: ReviewAndConfirmViewModel by sharedGraphViewModel(R.id.nested_beauty_review_confirm) {
        // The selected saloon and chain id from the navigation arguments are passed as parameters
        // to the view model's factory.
        parametersOf(args.selectedSaloon, args.chainId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe call is there because dialog is null when the fragment is not shown as a
        // dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_beauty_promo_code, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Focusing the field each time the sheet starts lets the user type at once.
        dialog?.findViewById<EditText>(R.id.editTextPromo)?.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        // Both keyboard helpers run on stop, so the keyboard does not stay open after the sheet
        // goes away.
        dialog?.findViewById<EditText>(R.id.editTextPromo)?.let { it.hideSoftKeyboard() }
        dialog?.findViewById<EditText>(R.id.editTextPromo)?.let { it.hideKeyboard() }
    }

    /**
     * The listener calls requireView, so it only works while the view exists, which holds because
     * items can only be tapped once the list is on screen. A promo with a null code sets empty
     * text.
     */
    private val promosAdapter = BeautyPromoCodeAdapter().setItemListener { promo ->
        requireView().findViewById<EditText>(R.id.editTextPromo).setText(promo.conditions?.code)
        dialog?.findViewById<EditText>(R.id.editTextPromo)?.let { it.hideSoftKeyboard() }
        dialog?.findViewById<EditText>(R.id.editTextPromo)?.let { it.hideKeyboard() }
        // Tints the button as active straight after the text change, even though onPromoUpdated
        // has already set the tint.
        requireView().findViewById<MaterialButton>(R.id.buttonApplyCode).setBackgroundTint(
            color = ContextCompat.getColor(
                requireContext(),
                R.color.P300
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.editTextPromo)
            .afterTextChanged { onPromoUpdated(it) }
        requireView().findViewById<RecyclerView>(R.id.promos_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = promosAdapter
        }
        initBottomSheetBehavior(dialog, view)
        // An empty list hides the recycler but leaves the adapter's earlier items in place.
        viewModel.applicablePromos.observe(viewLifecycleOwner) { promos ->
            if(promos.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.promos_recycler_view)
                    .visible()
                promosAdapter.setList(promos.toList())
            }else{
                requireView().findViewById<RecyclerView>(R.id.promos_recycler_view)
                    .gone()
            }
        }
        viewModel.promoCodeState.observe(viewLifecycleOwner) {
            when (it) {
                is ReviewAndConfirmViewModel.PromoCodeState.ShowProgress -> showProgress()
                is ReviewAndConfirmViewModel.PromoCodeState.Success -> {
                    hideProgress()
                    onPromoCodeVerified()
                }
                is ReviewAndConfirmViewModel.PromoCodeState.Error -> {
                    hideProgress()
                    // hideProgress has just re-enabled the button only if the field holds
                    // non-blank text. If the user cleared the field while the request ran, the
                    // button stays disabled and the error is not shown.
                    if (dialog?.findViewById<com.google.android.material.button.MaterialButton>(R.id.buttonApplyCode)?.isEnabled == true) {
                        onPromoCodeError(it.errorCode,it.difference,it.brands)
                    }
                }
            }
        }

        requireView().findViewById<android.widget.ImageView>(R.id.mPopupHandle).setOnClickListener {
            this.dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.buttonApplyCode).setOnClickListener {
            // The text is sent exactly as typed, with no trimming.
            viewModel.validatePromoCode(requireView().findViewById<EditText>(R.id.editTextPromo).text.toString())
        }
    }

    private fun showProgress() {
        dialog?.findViewById<ProgressBar>(R.id.progressBar)?.visible()
        dialog?.findViewById<MaterialButton>(R.id.buttonApplyCode)?.isEnabled = false
    }

    private fun hideProgress() {
        dialog?.findViewById<ProgressBar>(R.id.progressBar)?.gone()
        // A field of only spaces, such as "  ", keeps the button disabled.
        dialog?.findViewById<MaterialButton>(R.id.buttonApplyCode)?.isEnabled =
            dialog?.findViewById<EditText>(R.id.editTextPromo)?.text?.isNotBlank() == true
    }

    private fun onPromoCodeError(
        errorCode: String,
        difference: BigDecimal?,
        brands: List<String?> = emptyList()
    ) {
        // Known error codes map to localized messages. The minimum-basket message includes the
        // formatted difference, and any other code is shown as its raw string.
        dialog?.findViewById<TextView>(R.id.textViewError)?.text = when (errorCode) {
            "couponNotFoundError" -> getString(R.string.error_promo_not_found)
            "couponCodeHasBeenOverusedError" -> getString(R.string.error_promo_has_been_expired)
            "couponHasBeenOverusedByUserError" -> getString(R.string.error_promo_has_been_overused_by_user)
            "couponHasBeenExpiredError" -> getString(R.string.error_promo_has_been_expired)
            "couponHasNotReachedMinCartValueError" -> getString(
                R.string.error_promo_not_fix_min_basket, formatNumber(
                    difference
                )
            )
            "couponDoesntFitSuchPaymentMethodError" -> getString(R.string.error_promo_not_fix_payment_method)
            else -> errorCode
        }
        dialog?.findViewById<TextView>(R.id.textViewError)?.visible()
    }

    private fun onPromoCodeVerified() {
        // Success needs no handling here beyond closing the sheet.
        dismiss()
    }

    private fun onPromoUpdated(query: String) {
        // afterTextChanged passes the field's current text, so this guard normally skips the
        // write. Without it, setText would fire the listener again and loop.
        if (query != dialog?.findViewById<EditText>(R.id.editTextPromo)?.text?.toString()) {
            dialog?.findViewById<EditText>(R.id.editTextPromo)?.setText(query)
        }
        // Any edit hides the previous validation error.
        dialog?.findViewById<TextView>(R.id.textViewError)?.visibility = View.GONE
        // The button is enabled and tinted P300 only for non-blank text. Empty or whitespace-only
        // text disables it and tints it N200.
        dialog?.findViewById<MaterialButton>(R.id.buttonApplyCode)?.isEnabled = query.isNotBlank()
        if (query.isNotBlank()) {
            requireView().findViewById<MaterialButton>(R.id.buttonApplyCode).setBackgroundTint(
                color = ContextCompat.getColor(
                    requireContext(),
                    R.color.P300
                )
            )
        } else {
            requireView().findViewById<MaterialButton>(R.id.buttonApplyCode).setBackgroundTint(
                color = ContextCompat.getColor(
                    requireContext(),
                    R.color.N200
                )
            )
        }
    }

    companion object {

        /**
         * Key name for the sheet's result.
         */
        const val RESULT = "result"

    }
}
