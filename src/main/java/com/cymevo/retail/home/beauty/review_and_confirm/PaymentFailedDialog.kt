/*
 * Bottom sheet shown after a payment fails, offering a retry through online payment or a cancel.
 * In onViewCreated, the adapter is attached to the RecyclerView, the bottom sheet behaviour is
 * initialised, and the list is filled from the payment types built from a one-element list.
 * Tapping an item navigates to the payment authorisation destination, passing the booking and
 * location from the navigation arguments. Cancel calls MainActivity.goToMyBookings, so the dialog
 * must be hosted by MainActivity or the cast throws ClassCastException.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.model.BeautyPaymentMethods
import com.cymevo.retail.home.beauty.model.BeautyPaymentType
import com.cymevo.retail.home.beauty.review_and_confirm.adapter.PaymentAdapter
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.transformToPaymentTypes

class PaymentFailedDialog : BaseBottomSheetDialog2() {
    private var isSwanExclusive = false
    /**
     * Resolved lazily from the fragment's arguments. It is first read on an item click, once the
     * arguments are already set.
     */
    private val args : PaymentFailedDialogArgs by navArgs()
    /**
     * Built at construction together with its click listener. The result of setPaymentListener is
     * what gets assigned as the adapter.
     */
    private  var paymentAdapter:PaymentAdapter=PaymentAdapter().setPaymentListener {
        onItemClick(it )
    }
    /**
     * Computed once, when the dialog instance is constructed.
     */
    private val getPaymentOptions :List<BeautyPaymentType>
        = transformToPaymentTypes(listOf("ONLINE_PAYMENTS"))

    private fun  initRecyclerView(){
        paymentAdapter.setList(getPaymentOptions)
    }
    private  fun onItemClick(paymentType: BeautyPaymentType){
        when(paymentType.type){

            BeautyPaymentMethods.online_payments->{
                paymentType.card?.recurrenceId
            }
            else-> {
                //no actions needed
            }
        }
        // Runs for every payment type, whichever when branch was taken. The remaining parameters
        // are passed as null, false, an empty array and an empty string.
        findNavController(this).navigate(
            PaymentFailedDialogDirections.goToAuthPayment(
                args.beautyBooking, null, false, args.selectedSaloon, arrayOf(),""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is created, so the custom bottom sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requested in onCreateView, before the layout becomes the dialog's content, because
        // window features must be set before content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.payment_failed_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before initRecyclerView fills it, so the list is displayed as
        // soon as it is set.
        requireView().findViewById<RecyclerView>(R.id.paymentTypesRV)
            .adapter = paymentAdapter

        this.initBottomSheetBehavior(dialog, view)

        initRecyclerView()

        // Cancel leaves the dialog by asking the hosting MainActivity to open the bookings screen.
        requireView().findViewById<AppCompatTextView>(R.id.btn_cancel).setOnClickListener {
            (requireActivity() as MainActivity).goToMyBookings()
        }
    }

    fun setSwanExclusive(isSwanExclusive: Boolean) {
        this.isSwanExclusive = isSwanExclusive
    }

    companion object {
        fun create(): PaymentFailedDialog {
            return PaymentFailedDialog()
        }
    }
}
