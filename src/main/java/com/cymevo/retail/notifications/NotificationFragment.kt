/*
 * Shows the signed-in user's online order history as a reorder list on the notification screen.
 * Each non-null place published by the shared view model clears the list and asks the local view
 * model to load orders for that place's coordinates. A modal progress stays up until the refresh
 * event emits false. Loaded orders are wrapped as RepeatOnlineShoppingOrder and handed to the
 * adapter, and reorder or item taps open the order detail screen. Destroying the view marks all
 * notifications as read through the shared view model.
 */
package com.cymevo.retail.notifications

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.clevertapappinbox.InboxAdapter
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.enums.ReOrderClickType
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.RepeatOnlineShoppingOrder
import com.cymevo.retail.reorder.OnlineOrderHistoryForReorderFragmentDirections
import com.cymevo.retail.reorder.adapter.OnlineOrderHistoryReorderAdapter
import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.getSafeBigDecimal
import kotlinx.android.synthetic.main.fragment_notification.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : BaseFragment2(){
    private val localViewModel by viewModel<OnlineOrderHistoryForReorderViewModel>()
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Forwards the adapter's click callback to onClick; it is declared above the adapter because
     * property initializers run in declaration order, so the adapter on the next line receives an
     * initialized lambda.
     */
    private val listener:(OnlineShoppingOrderResponse,ReOrderClickType) -> Unit ={
       orderResponse,clickType ->
        onClick(orderResponse,clickType)
    }
    private val reorderHistoryOrdersAdapter = OnlineOrderHistoryReorderAdapter(true,listener)
    private val inboxAdapter = InboxAdapter()

    /**
     * Loads nothing and shows no progress when no user info is stored, so a signed-out user keeps
     * an empty list.
     */
    private fun loadHistory(place: Place) {
        if(App.prefs.userInfo != null){
            val lon = place.lon.getSafeBigDecimal()
            val lat = place.lat.getSafeBigDecimal()

            localViewModel.loadOrderHistoryForNotification(lon, lat, true)
            // Progress is shown after the request is issued and is hidden only by the
            // refreshPageEvent observer set up in onViewCreated.
            showModalProgress(true)
        }

    }

    private fun onClick(orderResponse:OnlineShoppingOrderResponse,clickType:ReOrderClickType){
        // Both ReOrder and ItemClick lead to the same detail screen; any other click type is
        // ignored.
        when(clickType){
            ReOrderClickType.ReOrder->{
                openOrderDetail(orderResponse)
            }
            ReOrderClickType.ItemClick->{
                openOrderDetail(orderResponse)
            }
            else->{

            }
        }
    }

    private fun setupRecycler() {
        rvOrders.apply {
            layoutManager = LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL,
                false)
        }

    }
    override val layoutId: Int
        get() = R.layout.fragment_notification

    override fun onDestroyView() {

        // Runs on every view teardown, including leaving through the toolbar's up button, so
        // opening this screen once is enough to mark everything read.
        sharedViewModel.markAllNotificationAsRead()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        val linearLayoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL,
            false)
        rvOrders.apply {
            layoutManager = linearLayoutManager
            adapter = reorderHistoryOrdersAdapter
            // The count check keeps a second divider from being stacked on the RecyclerView when
            // it already has a decoration; the !! throws if the divider drawable cannot be loaded.
            if (itemDecorationCount == 0) {
                DividerItemDecoration(requireContext(),
                    DividerItemDecoration.VERTICAL).apply {
                    val dividerDrawable: Drawable =
                        ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)!!
                    setDrawable(dividerDrawable)
                    addItemDecoration(this)
                }
            }
        }
        setupRecycler()
        // A null list is treated as empty, so the adapter is cleared rather than left with stale
        // rows.
        localViewModel.orderHistoryNotificationLiveData.observe(viewLifecycleOwner) { orders ->
            reorderHistoryOrdersAdapter.setList(orders.orEmpty().map(::RepeatOnlineShoppingOrder))
        }
        // The load ends, with or without orders, with a false refresh event.
        localViewModel.refreshPageEvent.observe(viewLifecycleOwner) { if (!it) hideModalProgress() }
        // Null places are skipped; old rows are cleared first so orders for a previous place do
        // not stay visible while the new load runs, and the place is stored on the view model
        // before loading.
        sharedViewModel.placeLiveData.observe(viewLifecycleOwner) { address ->
            address ?: return@observe

            if(reorderHistoryOrdersAdapter.itemList.isNotEmpty()){
                reorderHistoryOrdersAdapter.clearList()
            }

            localViewModel.place = address
            loadHistory(address)
        }

    }
    /**
     * Navigates with the directions generated for the reorder history fragment, passing the tapped
     * order as the argument.
     */
    private fun openOrderDetail(orderResponse: OnlineShoppingOrderResponse){
        findNavController().navigate(OnlineOrderHistoryForReorderFragmentDirections.openOrderDetails(orderResponse))
    }
}
