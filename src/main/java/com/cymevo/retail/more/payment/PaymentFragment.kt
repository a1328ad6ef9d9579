/*
 * Shows the user's saved credit cards and lets them delete one or start adding a new one, with
 * PaymentsFragmentViewModel doing the work. onCreate asks it for the user, and onViewCreated wires
 * the add button and toolbar to it and observes two LiveData streams. userInfo emissions fill the
 * list through the shared adapter. paymentsState emissions show a modal progress, show an error
 * popup, or pass a PlaceOrderResponse to the add-card screen, and each of those result paths hides
 * the progress first.
 */
package com.cymevo.retail.more.payment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.AddCardFlowType
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.PaymentDetail
import com.cymevo.retail.model.response.PlaceOrderResponse
import com.cymevo.retail.more.payment.adapter.PaymentsCreditCardAdapter
import com.cymevo.retail.more.payment.viewmodel.PaymentsFragmentViewModel
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.views.PopUpNotificationView
import com.cymevo.retail.views.showDeleteDialog

class PaymentFragment : BaseFragment2() {

    override val layoutId = R.layout.payment_fragment

    private val currentActivity: MainActivity by lazy { requireActivity() as MainActivity }

    var viewModel = PaymentsFragmentViewModel()

    /**
     * Built once with the fragment and reused across view recreations. Tapping a card only opens
     * the confirmation dialog, and deleteCreditCard runs from the lambda given to
     * DialogClickListener, not on the tap itself.
     */
    private val adapter = PaymentsCreditCardAdapter().setItemListener { creditCard ->
        requireActivity().showDeleteDialog(
                getString(R.string.delete_credit_card_dialog_title),
                getString(R.string.delete_credit_card_dialog_message),
                getString(R.string.btn_delete),
                getString(R.string.btn_cancel),
                DialogClickListener({ viewModel.deleteCreditCard(creditCard) }),
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it runs once per fragment instance; coming back from the add-card
        // screen with a recreated view does not call it again.
        viewModel.getUser()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> { findNavController(this).navigateUp(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<TextView>(R.id.addPaymentMethod).setOnClickListener {
            viewModel.addCreditCard()
        }

        val toolbar = this.view!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            findNavController(this).navigateUp()
        }

        viewModel.paymentsState.observe(
                viewLifecycleOwner,
                { state ->
                    if(state != PaymentsFragmentViewModel.PaymentsViewState.Initial) {
                        when (state) {
                            PaymentsFragmentViewModel.PaymentsViewState.Fetching -> {
                                showModalProgress(true)
                            }
                            is PaymentsFragmentViewModel.PaymentsViewState.AddCreditCard -> {
                                switchToWebView(state.order)
                            }
                            is PaymentsFragmentViewModel.PaymentsViewState.PaymentsError -> {
                                showError(state.error.getSafeErrorMessage())
                            }
                        }
                    }
                },
        )

        viewModel.userInfo.observe(viewLifecycleOwner, { user ->
            user?.creditCards?.let {
                populateActivity(it)
            }
        })
    }

    private fun populateActivity(creditCards: List<CreditCard>) {
        hideModalProgress()

        // Reattached on every emission because the adapter outlives the view, and a recreated
        // RecyclerView starts without one.
        view!!.findViewById<RecyclerView>(R.id.creditCardsRecyclerView).adapter = adapter
        adapter.setList(creditCards)
    }

    private fun showError(message: String?) {
        hideModalProgress()

        val parentView = currentActivity.findViewById<ViewGroup>(
                android.R.id.content,
        )

        // A null message becomes an empty string. The popup is added to the activity's content
        // root, and its close callback removes it from that same parent.
        PopUpNotificationView.showError(
                parentView,
                requireContext(),
                message ?: "",
                0L,
                PopUpNotificationView.PopUpChangeListener(
                        onCloseClick = {
                            parentView.removeView(it)
                        },
                ),
        )
    }

    private fun switchToWebView(response: PlaceOrderResponse) {
        hideModalProgress()

        val paymentDetail = PaymentDetail(
                response.paymentPage,
                response.returnPath,
                response.epgUri,
                response.orderID,
                response.transactionID,
                AddCardFlowType.PROFILE,
        )
        // Uses the same "paymentDetail" key that PaymentFragmentDirections writes, but targets the
        // newCardFragment destination directly instead of the open_add_new_card3 action.
        val bundle = Bundle()
        bundle.putParcelable("paymentDetail", paymentDetail)
        // Done before navigating because paymentsState is observed with viewLifecycleOwner, and
        // LiveData hands its latest value to each new observer, so an AddCreditCard value still
        // held on return would navigate again.
        viewModel.resetPaymentState()
        findNavController(this).navigate(R.id.newCardFragment, bundle)
    }

    /**
     * Removes only the local row; it neither calls the view model nor refetches the user.
     */
    fun updateList(creditCard: CreditCard) {
        hideModalProgress()

        adapter.removeItem(creditCard)
    }
}
