/*
 * Lists pending order substitutions and lets the user confirm replacements one order at a time.
 * The list arrives from the activity-scoped MainActivityViewModel, and each confirm tap sends that
 * order's selected items to a local OrderSubstitutionViewModel, whose orderSubstitutionState
 * decides what happens next. A modal progress shows from onCreate until the first list arrives,
 * and again from each confirm tap until a success or error state. After a success, or a STATUS or
 * CANCELLED error, the screen closes if only one order is left; otherwise that order's rows are
 * removed from the adapter.
 */
package com.cymevo.retail.home.grocery.ordersubstitution

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.grocery.ordersubstitution.adapter.OrderSubstitutionAdapter
import com.cymevo.retail.home.grocery.ordersubstitution.viewmodel.OrderSubstitutionViewModel
import com.cymevo.retail.home.grocery.ordersubstitution.viewmodel.OrderSubstitutionViewModel.ErrorEnum
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.views.showConfirmReplacementDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrderSubstitutionFragment : BaseFragment2() {
    override val layoutId = R.layout.fragment_order_substitutions
    val adapter = OrderSubstitutionAdapter()
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Built directly, so it belongs to this fragment instance rather than to a view model store
     * and does not outlive it.
     */
    private val viewModel = OrderSubstitutionViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showModalProgress(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setListener(
            OrderSubstitutionAdapter.SubstitutionsTypeHolder.OrderSubstitutionListener { orderId: Int ->
                showModalProgress(true)
                // A null from getSelectedItems means no request is sent for that order.
                adapter.getSelectedItems(orderId)?.let {
                    viewModel.confirmOrderSubstitution(
                        orderId, it, adapter.getAnalyticsOrderData(orderId)
                    )
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = adapter
        sharedViewModel.orderSubstitutionsLiveData.observe(viewLifecycleOwner) {
            hideModalProgress()
            // Once the adapter holds rows, later emissions are ignored, including the redelivery
            // when the view is recreated, so rows removed after a confirmation are not restored.
            if (adapter.itemCount == 0) {
                adapter.setList(it)
            }
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        viewModel.orderSubstitutionState.observe(viewLifecycleOwner) { event ->
            if (event is OrderSubstitutionViewModel.OrderSubstitutionState.Success) {
                hideModalProgress()
                requireActivity().showConfirmReplacementDialog(
                    getString(R.string.replacement_order_dialog_title)
                )?.show()
                // distinctBy counts orders, not rows: rows for orders 5, 5 and 7 give two, so
                // order 5's rows are removed and the screen stays; rows only for order 5 give one,
                // so the screen closes.
                val uniqueIds = adapter.itemList.distinctBy { it.orderId }
                if (uniqueIds.size == 1) {
                    findNavController().navigateUp()
                } else {
                    adapter.removeItems(event.orderId)

                }
            } else if (event is OrderSubstitutionViewModel.OrderSubstitutionState.Error) {
                hideModalProgress()
                Toast.makeText(
                    requireContext().applicationContext, "Substitution Error", Toast.LENGTH_LONG
                ).show()
                // Only STATUS and CANCELLED drop the order from the list; any other error leaves
                // the rows as they are.
                when (event.errorEnum) {
                    ErrorEnum.STATUS,
                    ErrorEnum.CANCELLED -> {
                        val uniqueIds = adapter.itemList.distinctBy { it.orderId }
                        if (uniqueIds.size == 1) {
                            findNavController().navigateUp()
                        } else {
                            adapter.removeItems(event.orderId)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
