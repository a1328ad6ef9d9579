/*
 * Shows the checkout's payment options in a bottom sheet, then writes the chosen one back to the
 * ReviewAndConfirmViewModel shared across the review-and-confirm graph and closes. The list comes
 * from the view model's available-methods LiveData, but whenever swanExclusiveFromLocalDb is true
 * the sheet shows availableSwanExclusivePaymentTypes instead. Each time a list is shown, the view
 * model sets its default from that same list. Two observers drive this: one caches the fetched
 * methods and passes them on for the exclusive check, and the other redraws when the flag changes,
 * reusing the cached list.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.model.BeautyPaymentType
import com.cymevo.retail.home.beauty.review_and_confirm.adapter.BeautyPaymentAdapter
import com.cymevo.retail.home.beauty.review_and_confirm.viewmodel.ReviewAndConfirmViewModel
import com.cymevo.retail.utils.sharedGraphViewModel
import org.koin.core.parameter.parametersOf

class BeautyPaymentMethodSelector:BaseBottomSheetDialog2() {

    private val args:BeautyPaymentMethodSelectorArgs by navArgs()
    companion object {
       const val PAYMENT_TYPE = "PAYMENT_TYPE"
        const val CARD = "CARD"
        const val PAYMENT_METHOD = "PAYMENT_METHOD"
    }
    /**
     * Holds the last list from getAvailablePaymentMethods, and the flag observer falls back to it;
     * before the first fetch arrives it is empty, so a false flag then renders no rows.
     */
    private var paymentMethods = listOf<BeautyPaymentType>()

    // Shared with the other screens of the review-and-confirm nav graph
    private val checkoutViewModel: ReviewAndConfirmViewModel by sharedGraphViewModel(
        R.id.nested_beauty_review_confirm
    ) { parametersOf(args.selectedSaloon, args.chainId, args.cartItems) }

    /**
     * Tapping a row stores its type and card in the shared view model and then dismisses, so the
     * choice outlives this dialog.
     */
    private val paymentAdapter = BeautyPaymentAdapter()
        .setPaymentListener {
            checkoutViewModel.setPaymentMethod(it.type, it.card,false)
                dismiss()
        }

    private fun setAvailablePaymentMethods(paymentTypeList: List<BeautyPaymentType>) {
        setupRecyclerView()
        paymentAdapter.setList(paymentTypeList)
        checkoutViewModel.setDefaultPaymentType(paymentTypeList)
    }

    private fun setAvailableSwanExclusivePaymentTypes() {
        setupRecyclerView()
        paymentAdapter.setList(checkoutViewModel.availableSwanExclusivePaymentTypes)
        checkoutViewModel.setDefaultPaymentType(checkoutViewModel.availableSwanExclusivePaymentTypes)
    }

    /**
     * Uses view!!, so it may only run while the fragment has a view; its callers are onViewCreated
     * and observers bound to viewLifecycleOwner.
     */
    private fun setupRecyclerView(){
        view!!.findViewById<RecyclerView>(R.id.paymentTypesRV).adapter = paymentAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it builds the dialog, which happens after
        // onCreate, so the style must be set here.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)


    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before DialogFragment attaches the content
        // view, which it does after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.payment_methods_select_bottom_sheet, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        initBottomSheetBehavior(dialog, view)


        val availablePaymentMethods = checkoutViewModel.getAvailablePaymentMethods()
        availablePaymentMethods.observe(viewLifecycleOwner, Observer {
            paymentMethods = it
            // The flag is read right after this call, so only a change this call has already
            // applied affects the branch below; later changes arrive through the second observer.
            checkoutViewModel.getAvailablePaymentMethodsForSwanExclusive(paymentMethods)
            if (checkoutViewModel.swanExclusiveFromLocalDb.value == true){
               setAvailableSwanExclusivePaymentTypes()
            } else {
                setAvailablePaymentMethods(it)
            }

        })

        // LiveData delivers its current value once the view starts, so this can fire alongside the
        // first observer and set the same list twice; on false it reuses the cached paymentMethods
        // instead of fetching again.
        checkoutViewModel.swanExclusiveFromLocalDb.observe(viewLifecycleOwner, Observer {
            if (it == true){
               setAvailableSwanExclusivePaymentTypes()
            } else {
                setAvailablePaymentMethods(paymentMethods)
            }

        })

    }
}
