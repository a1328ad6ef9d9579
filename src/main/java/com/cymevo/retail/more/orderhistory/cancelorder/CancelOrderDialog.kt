/*
 * Bottom sheet that lets the user pick one cancellation reason for an order and submit it. The
 * order id, vertical id and reason list come from the navigation arguments in onCreate. Tapping a
 * reason toggles a single selection, builds the CancelOrderRequest and enables the primary button.
 * The primary button sends the request through CancelOrderViewModel, whose live data either
 * returns the cancelled order to the previous screen through MainActivity, or dismisses the sheet
 * and shows an error popup.
 */
package com.cymevo.retail.more.orderhistory.cancelorder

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
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.more.orderhistory.cancelorder.viewmodel.CancelOrderViewModel
import com.cymevo.retail.reorder.adapter.CancellationReasonAdapter
import com.cymevo.retail.utils.getLocalizedResources
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.getEmojiByUnicode
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import kotlinx.android.synthetic.main.cancel_order_bittom_sheet.*
import java.util.Locale

class CancelOrderDialog : BaseBottomSheetDialog2() {

    val viewModel: CancelOrderViewModel by viewModels()
    /**
     * Resources for the ar and en locales; both stay null until onViewCreated sets them.
     */
    var arabicResources: Resources? = null
    var englishResources: Resources? = null
    private var orderId: Int? = null
    private var verticalId: Int? = null
    private var cancellationReasons: List<CancellationReasons> = arrayListOf()
    private var reason: CancelOrderRequest? = null

    /**
     * Created together with the dialog, so the adapter exists before any view is built; each item
     * tap is routed to setCancellationReason.
     */
    private val cancellationReasonsAdapter = CancellationReasonAdapter().setItemListener {
        setCancellationReason(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
        arguments?.let { args ->
            val parcelArgs = CancelOrderDialogArgs.fromBundle(args)
            orderId = parcelArgs.orderId
            verticalId = parcelArgs.verticalId
            // toMutableList makes a new list but keeps the same reason objects, so isSelected
            // changes made here mutate the argument's objects.
            cancellationReasons = parcelArgs.cancellationReasons.toMutableList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.cancel_order_bittom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        setupRecycler()

        mPopupHandle.setOnClickListener { dismiss() }

        arabicResources =
            (requireContext()).getLocalizedResources(Locale(PreferredLocaleEnum.ar.name))
        englishResources =
            (requireContext()).getLocalizedResources(Locale(PreferredLocaleEnum.en.name))

        // The title is the cancel question string, a space, the emoji for code point 0x1F614, and
        // then the question mark string.
        tvCancelOrderTitle.text =
            "${resources.getString(R.string.cancel_order_question)} ${getEmojiByUnicode(0x1F614)}${
                resources.getString(
                    R.string.question_mark
                )
            }"
        llButtonLayout.setPrimaryListener {
            // When no reason has been chosen, a CancelOrderRequest built from an empty string is
            // sent; a missing orderId becomes -1.
            viewModel.cancelOrder(orderId ?: -1, reason ?: CancelOrderRequest(""))
        }
        llButtonLayout.setSecondaryListener {
            // Clears every reason's selected flag before closing, so the shared reason objects
            // keep no selection.
            cancellationReasons.forEach { it.isSelected = false }
            dismiss()
        }
        // Only Success and Error are handled; any other state leaves the sheet as it is.
        viewModel.cancelOrderLiveData.observe(viewLifecycleOwner){
            when (it) {
                is CancelOrderViewModel.CancelOrderState.Success -> returnWithCancelledOrder(it.order)
                is CancelOrderViewModel.CancelOrderState.Error -> showErrorMessage(it.message)
                else -> {}
            }
        }
    }

    private fun returnWithCancelledOrder(order: OnlineShoppingOrderResponse) {
        // The order goes under the literal key "order" and the chosen reason text under
        // CANCEL_REASON, which is null if no reason was chosen.
        val resultData = Bundle().apply {
            putParcelable("order", order)
            putString(CANCEL_REASON, reason?.reason)
        }
        // The sheet is dismissed first, and then the host navigates back with the bundle; the host
        // must be a MainActivity, or the cast throws.
        dismiss()
        (activity as MainActivity).navigateBackWithResult(resultData)
    }

    private fun setCancellationReason(selectedReason: CancellationReasons) {
        // All reasons are cleared first so at most one stays selected; the match then gets the
        // opposite of the tapped item's flag as read before the clearing.
        val wasSelected = selectedReason.isSelected
        cancellationReasons.forEach { it.isSelected = false }
        cancellationReasons.find {
            it._id == selectedReason._id
        }?.isSelected = !wasSelected

        cancellationReasonsAdapter.setList(cancellationReasons)
        cancellationReasonsAdapter.notifyDataSetChanged()
        // The request takes the tapped reason's text and its localized value converted with
        // toString.
        reason = CancelOrderRequest(
            selectedReason.reason,
            LocalizedString(selectedReason.reasonLocalized.toString())
        )
        llButtonLayout.enablePrimary(true)
    }

    private fun setupRecycler() {
        rvReasons.run {
            // Keeps a second spacing decoration from stacking if setup runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        spacing = 10,
                        orientation = LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            }
            adapter = cancellationReasonsAdapter
        }
        cancellationReasonsAdapter.setList(cancellationReasons)
    }

    private fun showErrorMessage(message: String) {
        // Dismisses the sheet before showing the popup, which is shown on the host activity with a
        // vertical offset of 20.getPx().
        dismiss()
        PopupNotification.showError(requireActivity(), message, yoffset = 20.getPx())
    }

    companion object {
        const val CANCELLED_ORDER = "cancelledOrder"
        const val CANCEL_REASON = "cancelReason"
    }
}
