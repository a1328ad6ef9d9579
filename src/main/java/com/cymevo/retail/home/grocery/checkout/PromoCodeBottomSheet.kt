/*
 * A bottom sheet lets the user type a promo code or pick one from a list, then submit it to a
 * checkout view model shared with the nested checkout graph. Edits to the code field set the apply
 * button's enabled state and tint and hide any old error. Pressing apply sends the field's text to
 * validateAndSavePromoCode. An observer on promoCodeState then shows a progress bar, shows a
 * mapped error message, or dismisses the sheet on success. Views are looked up each time through
 * the fragment view or the dialog rather than kept in fields.
 */
package com.cymevo.retail.home.grocery.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.grocery.checkout.adapter.GroceryApplicablePromos
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.model.PublicCoupons
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.visible
import java.math.BigDecimal

class PromoCodeBottomSheet : BaseBottomSheetDialog2() {

    companion object {
        const val RESULT = "result"
    }

    private val args: PromoCodeBottomSheetArgs by navArgs()

    /**
     * Obtained with the nested checkout graph's id, so the promo state observed below comes from
     * that graph's checkout view model and not from one owned by this sheet.
     */
    val viewModel: OnlineShoppingCheckoutViewModel by sharedGraphViewModel(R.id.nested_online_checkout_graph)

    /**
     * Choosing a listed coupon copies its code into the field, hides the keyboard and tints apply
     * with the active colour, without checking the code's content.
     */
    private val promosAdapter = GroceryApplicablePromos().setItemListener { item: PublicCoupons ->
        view!!.findViewById<EditText>(R.id.edPromocode).setText(item.conditions.code)
        dialog?.findViewById<EditText>(R.id.edPromocode)?.let { it.hideSoftKeyboard() }
        dialog?.findViewById<EditText>(R.id.edPromocode)?.let { it.hideKeyboard() }
        val bt = view!!.findViewById<Button>(R.id.button_applycode)
        bt.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.P300))
    }

    /**
     * Undoes showProgress, and re-enables apply whatever the field holds.
     */
    private fun hideProgress() {
        dialog?.findViewById<ProgressBar>(R.id.progressBar)?.let { it.gone() }
        dialog?.findViewById<Button>(R.id.button_applycode)?.isEnabled = true
    }

    /**
     * Builds the text for the error label from a server error code. The other two parameters are
     * only read for the brand mismatch and minimum basket cases.
     */
    private fun onPromoCodeError(
        error: String,
        difference: BigDecimal?,
        brands: List<String> = emptyList()
    ) {
        val errorView = dialog?.findViewById<TextView>(R.id.textViewError)
        if (errorView != null) {
            // Known error codes get a localized message, anything else is shown as is
            var message = error
            when (error) {
                "couponAssignedBrandsDontMatchBasketError" -> {
                    // Brands are joined with a bare comma, so ["A", "B"] shows as "A,B" in the
                    // message.
                    message = getString(R.string.error_promo_brand_dont_match_basket, brands.joinToString(","))
                }
                "couponNotFoundError" -> {
                    message = getString(R.string.error_promo_not_found)
                }
                "couponCodeHasBeenOverusedError" -> {
                    // Overuse of the code as a whole reuses the expired message.
                    message = getString(R.string.error_promo_has_been_expired)
                }
                "couponHasBeenOverusedByUserError" -> {
                    message = getString(R.string.error_promo_has_been_overused_by_user)
                }
                "couponHasBeenExpiredError" -> {
                    message = getString(R.string.error_promo_has_been_expired)
                }
                "couponHasNotReachedMinBasketValueError" -> {
                    // difference is passed through formatNumber into the message, which tells the
                    // user how far the basket is from the minimum.
                    message = getString(R.string.error_promo_not_fix_min_basket, formatNumber(difference))
                }
                "couponDoesntFitSuchPaymentMethodError" -> {
                    message = getString(R.string.error_promo_not_fix_payment_method)
                }
            }
            errorView.text = message
        }
        dialog?.findViewById<TextView>(R.id.textViewError)?.let { it.visible() }
    }

    private fun onPromoCodeVerified() {
        dismiss()
    }

    /**
     * Runs on every edit of the code field, and also when a listed coupon writes its code into it.
     */
    private fun onPromoUpdated(text: String) {
        val currentText = dialog?.findViewById<EditText>(R.id.edPromocode)?.text?.toString()
        // Writes to the field only when the text differs, so a value that already matches is not
        // set again.
        if (text != currentText) {
            dialog?.findViewById<EditText>(R.id.edPromocode)?.setText(text)
        }
        dialog?.findViewById<TextView>(R.id.textViewError)?.visibility = View.GONE
        // Apply is enabled only for non-blank text. For example "  " leaves it disabled and tinted
        // N200, while "SAVE" enables it with P300.
        dialog?.findViewById<Button>(R.id.button_applycode)?.isEnabled = text.isNotBlank()
        val bt = view!!.findViewById<Button>(R.id.button_applycode)
        bt.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                if (text.isNotBlank()) R.color.P300 else R.color.N200
            )
        )
    }

    /**
     * Disabling apply while validation runs stops the same code from being sent again until a
     * result arrives.
     */
    private fun showProgress() {
        dialog?.findViewById<ProgressBar>(R.id.progressBar)?.let { it.visible() }
        dialog?.findViewById<Button>(R.id.button_applycode)?.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature has to be requested before the dialog's content is set, so this runs
        // before the layout is inflated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_checkut_promos, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Focuses the code field each time the sheet becomes visible.
        dialog?.findViewById<EditText>(R.id.edPromocode)?.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the sheet stops, so it does not stay open over the checkout
        // screen.
        dialog?.findViewById<EditText>(R.id.edPromocode)?.let { it.hideSoftKeyboard() }
        dialog?.findViewById<EditText>(R.id.edPromocode)?.let { it.hideKeyboard() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.edPromocode).afterTextChanged { text ->
            onPromoUpdated(text)
        }
        val rv = view.findViewById<RecyclerView>(R.id.rv_promos)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = promosAdapter
        // With no promolist argument the adapter is never given a list.
        args.promolist?.let {  promosAdapter.setList(it.toList()) }
        initBottomSheetBehavior(dialog,view)
        requireView().findViewById<ImageView>(R.id.mPopupHandle)
            .setOnClickListener { dismiss() }
        // Touching the list hides the keyboard. Returning false leaves the touch unconsumed, so
        // scrolling and item clicks still work.
        rv.setOnTouchListener { _, _ ->
            dialog?.findViewById<EditText>(R.id.edPromocode)?.let { it.hideSoftKeyboard() }
            dialog?.findViewById<EditText>(R.id.edPromocode)?.let { it.hideKeyboard() }
            false
        }
        view.findViewById<Button>(R.id.button_applycode).apply {
            setOnClickListener {
                // The field's text is read at click time and sent without trimming.
                viewModel.validateAndSavePromoCode(view.findViewById<EditText>(R.id.edPromocode).text.toString())
            }
        }
        // Bound to the view lifecycle, so updates stop when the sheet's view is destroyed. Success
        // closes the sheet through onPromoCodeVerified.
        viewModel.promoCodeState.observe(viewLifecycleOwner) {
            when (it) {
                is OnlineShoppingCheckoutViewModel.PromoCodeState.ShowProgress -> {
                    showProgress()
                }
                is OnlineShoppingCheckoutViewModel.PromoCodeState.Error -> {
                    hideProgress()
                    onPromoCodeError(it.errorCode, it.difference, it.brands)
                }
                is OnlineShoppingCheckoutViewModel.PromoCodeState.Success -> {
                    hideProgress()
                    onPromoCodeVerified()
                }
            }
        }
    }
}
