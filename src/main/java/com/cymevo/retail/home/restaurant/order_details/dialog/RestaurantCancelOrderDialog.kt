/*
 * Shows a bottom sheet that asks the user to confirm cancelling a restaurant order, then reports
 * the outcome. onCreate reads the order id from the navigation arguments. onViewCreated wires the
 * buttons and observes the view model's cancel state. A Success state dismisses the sheet and
 * hands the cancelled order back through MainActivity. An Error state dismisses the sheet and
 * shows the message as a popup.
 */
package com.cymevo.retail.home.restaurant.order_details.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.home.restaurant.order_details.viewmodel.ReOrderViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.utils.getEmojiByUnicode
import com.cymevo.retail.utils.getLocalizedResources
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.views.PopupNotification
import kotlinx.android.synthetic.main.cancel_order_bittom_sheet.view.*
import java.util.Locale

class RestaurantCancelOrderDialog : BaseBottomSheetDialog2() {
    /**
     * Scoped to this dialog by viewModels(), so the cancel request and its state live only as long
     * as the dialog.
     */
    val viewModel: ReOrderViewModel by viewModels()
    /**
     * Stays null when no arguments are passed, and the cancel call then sends -1 as the id.
     */
    private var orderId: Int? = null
    private var reason: CancelOrderRequest? = null
    var arabicResources: Resources? = null
    var englishResources: Resources? = null
    companion object {
        const val CANCELLED_ORDER = "cancelledOrder"
        const val CANCEL_REASON = "cancelReson"


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here in onCreate, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
        arguments?.let {
            val args = RestaurantCancelOrderDialogArgs.fromBundle(it)
            orderId = args.orderId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Drops the window title bar. Window features must be requested before the dialog's
        // content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.cancel_order_bittom_sheet, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        requireView().mPopupHandle.setOnClickListener { dismiss() }
        // These resources are bound to fixed Arabic and English locales, whatever the app's
        // current locale is, so createCancelReason can read the same string id in both languages.
        arabicResources = (requireContext()).getLocalizedResources(Locale(PreferredLocaleEnum.ar.name))
        englishResources = (requireContext()).getLocalizedResources(Locale(PreferredLocaleEnum.en.name))
       // The title is built from the question text, a space, the emoji for code point 0x1F614 and
       // the question-mark string, all taken from the current locale.
       requireView().tvCancelOrderTitle.text = resources.getString(R.string.cancel_order_question)+" "+getEmojiByUnicode(0x1F614) +resources.getString(R.string.question_mark)


        requireView().llButtonLayout.setPrimaryListener {
            // Falls back to id -1 when orderId is unset, and to a request with an empty reason
            // when reason is unset.
            viewModel.cancelOrder(orderId ?: -1, reason ?: CancelOrderRequest(""))
        }
        requireView().llButtonLayout.setSecondaryListener { dismiss() }

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed. States
        // other than Success and Error are ignored.
        viewModel.restaurantCancelOrders.observe(viewLifecycleOwner, { state ->
            when (state) {
                is ReOrderViewModel.CancelOrderState.Success -> returnWithCancelledOrder(state.order)
                is ReOrderViewModel.CancelOrderState.Error -> showErrorMessage(state.message)
            }
        })
    }
    private fun createCancelReason(resourceId: Int):CancelOrderRequest?{
        return englishResources?.getString(resourceId)?.let {
            CancelOrderRequest(
                it, LocalizedString(arabicResources?.getString(resourceId))
            )
        }
    }
    private fun returnWithCancelledOrder(order: RestaurantOrderResponse) {
        val bundle = Bundle()
        bundle.putParcelable("order", order)
        bundle.putString(CANCEL_REASON, reason?.reason)
        // The sheet is dismissed before navigating back. The cast requires the host activity to be
        // MainActivity.
        dismiss()
        (activity as MainActivity).navigateBackWithResult(bundle)
    }

    private fun showErrorMessage(message: String) {
        // The sheet is dismissed first and the popup is attached to the activity, so the error
        // stays on screen after the sheet closes.
        dismiss()
        PopupNotification.showError(requireActivity(), message, yoffset = getPx(20))
    }
}
