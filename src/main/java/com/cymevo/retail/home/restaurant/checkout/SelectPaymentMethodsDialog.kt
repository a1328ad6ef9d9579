package com.cymevo.retail.home.restaurant.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.grocery.checkout.adapter.PaymentAdapter
import com.cymevo.retail.home.restaurant.model.Restaurant
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet of the payment methods the restaurant accepts, with the user's saved cards. The
 * picked method goes into the checkout view model shared by the restaurant checkout graph.
 */
class SelectPaymentMethodsDialog : BaseBottomSheetDialog2() {

    private val restaurant: Restaurant? by lazy { arguments?.getParcelable<Restaurant>("restaurant") }

    // Shared with the other screens of the nested restaurant checkout graph
    private val checkoutViewModel: RestaurantCheckoutViewModel by lazy {
        SharedGraphViewModelProvider(this, R.id.nested_restaurant_checkout, null) {
            parametersOf(restaurant)
        }.invoke() as RestaurantCheckoutViewModel
    }

    private val paymentAdapter = PaymentAdapter().setPaymentListener {
        checkoutViewModel.setPaymentMethod(it.type, it.card, false)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.payment_methods_select_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.paymentTypesRV).adapter = paymentAdapter
        initBottomSheetBehavior(dialog, view)

        checkoutViewModel.availablePaymentMethods.observe(viewLifecycleOwner) {
            paymentAdapter.setList(it)
            // The selection is applied after setList so that it refers to the new items.
            paymentAdapter.setSelected(checkoutViewModel.paymentType.value)
        }
    }
}
