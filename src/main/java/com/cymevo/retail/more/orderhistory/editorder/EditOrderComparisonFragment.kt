/*
 * Shows an order being edited as a basket list and lets the user pick one of two edit actions.
 * onAttach builds the list adapter, onCreate turns the navigation arguments into the view model,
 * and onViewCreated wires the toolbar, the button panel and the list to that view model. Basket
 * contents flow from the view model's LiveData into the adapter, while its state LiveData either
 * hands the store id to MainActivity or shows an error popup. viewModel is only assigned in
 * onCreate, so that call must come before onViewCreated touches it.
 */
package com.cymevo.retail.more.orderhistory.editorder

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.general.nearbyStores.viewholder.DividerItemDecoration
import com.cymevo.retail.home.grocery.cart.adapter.OnBucketItemsClickListener
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.orderhistory.editorder.adapter.ReplaceBasketAdapter
import com.cymevo.retail.more.orderhistory.editorder.viewmodel.EditOrderComparisonViewModel
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.PopupNotification

/**
 * A simple [Fragment] subclass.
 */
class EditOrderComparisonFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.edit_order_comparison_fragment
    /**
     * Assigned only in onCreate, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: EditOrderComparisonViewModel

    /**
     * Nullable because it is only built in onAttach, so the observer and the RecyclerView use it
     * through safe access.
     */
    private var basketAdapter: ReplaceBasketAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new adapter, with a new click listener, is built on every attach.
        basketAdapter = ReplaceBasketAdapter(context, OnBucketItemsClickListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment opened without an arguments bundle fails here with a plain Exception, while a
        // bundle missing storeId or order fails inside fromBundle with IllegalArgumentException.
        arguments?.let {
            val args = EditOrderComparisonFragmentArgs.fromBundle(it)
            // The view model is built with its constructor from the parsed arguments, so each
            // onCreate creates a new instance.
            viewModel = EditOrderComparisonViewModel(args.storeId, args.order, args.isTodayOrder)
        } ?: throw Exception("You need to have storeId and orderId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_cancel -> {
                    findNavController().navigateUp()
                    true
                }
                else -> super.onOptionsItemSelected(menuItem)

            }
        }

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
        // again when the view is recreated.
        viewModel.currentBasketLiveData.observe(viewLifecycleOwner, Observer {
            basketAdapter?.updateItems(it)
        })

        // navigateToStore passes the store id and true to the hosting activity; Error shows its
        // message.
        viewModel.editOrderStateLiveData.observe(viewLifecycleOwner, Observer {
            // The when has no else branch, so any other state value is ignored.
            when (it) {
                is EditOrderComparisonViewModel.EditOrderState.navigateToStore -> {
                    (activity as MainActivity).reCheckInStoreEdit(it.storeId, true)
                }
                is EditOrderComparisonViewModel.EditOrderState.Error ->
                    PopupNotification.showError(requireActivity(), it.error.getSafeErrorMessage())
            }
        })

        // The primary button calls editOrder(false) and the secondary button calls
        // editOrder(true), so swapping these listeners swaps the two outcomes.
        requireView().findViewById<HorizontalButtons>(R.id.orderDecisionPanel).setPrimaryListener {
            viewModel.editOrder(false)
        }

        requireView().findViewById<HorizontalButtons>(R.id.orderDecisionPanel).setSecondaryListener {
            viewModel.editOrder(true)
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        with(requireView().findViewById<RecyclerView>(R.id.rvProductList)) {
            val dividerItemDecoration = DividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.line_divider))
            addItemDecoration(dividerItemDecoration)
            // This is the same adapter instance that the basket observer updates, so list changes
            // show without rebinding.
            adapter = basketAdapter
        }

    }


}
