/*
 * Shows a bottom sheet listing the available payment methods and writes the user's pick into the
 * checkout view model shared across the nested checkout graph. onViewCreated attaches the adapter,
 * asks the view model to fetch methods and observes the result. Each emitted list refills the
 * adapter, re-marks the current selection and, when the navigation arguments carry a
 * cash-on-delivery fee, passes that fee to the adapter. Choosing an item stores the type and card
 * in the view model and dismisses the sheet.
 */
package com.cymevo.retail.home.grocery.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.grocery.checkout.adapter.PaymentAdapter
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.utils.findNavController
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class SelectPaymentMethodDialog: BaseBottomSheetDialog2() {

    // Shared with the other screens of the nested checkout navigation graph
    val viewModel: OnlineShoppingCheckoutViewModel by lazy {
        findNavController(this).run {
            // getBackStackEntry throws if the nested checkout graph is not on the back stack, so
            // the first access to viewModel must happen while that graph is active.
            val owner = getBackStackEntry(R.id.nested_online_checkout_graph)
            this@SelectPaymentMethodDialog.getKoinScope().getViewModel(
                null,
                { ViewModelOwner.from(owner) },
                OnlineShoppingCheckoutViewModel::class,
                null
            )
        }
    }

    val args: SelectPaymentMethodDialogArgs by navArgs()

    /**
     * The adapter is built when the fragment is constructed, but its listener only touches the
     * lazy viewModel when an item is picked, after the view exists.
     */
    private var paymentAdapter = PaymentAdapter().setPaymentListener {
        viewModel.setPaymentMethod(it.type, it.card, false)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the custom bottom
        // sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The safe call skips the title removal when no dialog exists.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(
            R.layout.payment_methods_select_bottom_sheet,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.paymentTypesRV).adapter = paymentAdapter
        initBottomSheetBehavior(dialog, view)

        // The fetch is started before observing, and the observer handles each list the view model
        // emits.
        viewModel.fetchAvailablePaymentMethods()
        viewModel.availablePaymentMethods.observe(viewLifecycleOwner) {
            setAvailablePaymentMethods(it)
            // The selection is re-applied after every setList because each new list replaces the
            // adapter's items.
            paymentAdapter.setSelected(viewModel.selectedPaymentType)

        }
    }

    private fun setAvailablePaymentMethods(paymentMethods: List<PaymentType>) {
        paymentAdapter.setList(paymentMethods)
        // The fee is applied after setList on every emission, and only when the optional codFee
        // argument is non-null.
        args.codFee?.let {
            paymentAdapter.setCOD(it)
        }
    }

    companion object {
        const val PAYMENT_TYPE = "PAYMENT_TYPE"
        const val CARD = "CARD"
        const val PAYMENT_METHOD = "PAYMENT_METHOD"
    }
}
