/*
 * Shows one restaurant order and keeps it current. onCreate takes the order from the navigation
 * arguments and asks ReOrderViewModel for a fresh copy. Each later copy, whether from that load or
 * from the cancel dialog's result, replaces `order` and is redrawn by fillViewWithOrder. The
 * receipt and cancel buttons navigate with whatever `order` holds at click time. The repeat button
 * asks RestaurantOrderHistoryViewModel for a reorder, and the restaurant id it posts opens the
 * restaurant screen through MainActivity.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.home.restaurant.model.recalculate
import com.cymevo.retail.home.restaurant.order_details.adapter.OrderItemsAdapter
import com.cymevo.retail.home.restaurant.order_details.viewmodel.ReOrderViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.reorder.OnlineOrderHistoryForReorderFragment
import com.cymevo.retail.reorder.viewmodel.RestaurantOrderHistoryViewModel
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification

/**
 * The status and content of one restaurant order: opened after checkout, and from the order
 * history with the repeat button (orderRepeatFlow). A placed order can be cancelled here; the
 * receipt opens on its own screen.
 */
class RestaurantOrderDetailsFragment : BaseFragment2(), NavigationResult {

    override val layoutId: Int = R.layout.fragment_restaurant_order_details

    /**
     * Resolved on first access. onCreate reads the order from it, and every redraw reads
     * orderRepeatFlow from it again.
     */
    private val args by NavArgsLazy(RestaurantOrderDetailsFragmentArgs::class, RestaurantOrderDetailsFragmentNavArgsLambda(this))

    /**
     * Used only for the selected place that repeatOrder reads coordinates from.
     */
    private val sharedViewModel: MainActivityViewModel by lazy(
        RestaurantOrderDetailsFragmentSharedViewModelLambda2(this, null, RestaurantOrderDetailsFragmentSharedViewModelLambda1(this), null)
    )

    /**
     * Posts either a restaurant id or an error message. Both observers below end the modal
     * progress that repeatOrder shows.
     */
    private val viewModel: RestaurantOrderHistoryViewModel by lazy(
        RestaurantOrderDetailsFragmentViewModelLambda2(this, null, RestaurantOrderDetailsFragmentViewModelLambda1(this), null)
    )

    /**
     * Its orderDetails is the only source of refreshed orders. onCreate starts the load and
     * onViewCreated observes the result.
     */
    private val reOrderViewModel: ReOrderViewModel by lazy(
        RestaurantOrderDetailsFragmentViewModelLambda4(this, null, RestaurantOrderDetailsFragmentViewModelLambda3(this), null)
    )

    private val orderItemsAdapter = OrderItemsAdapter()

    /**
     * Assigned in onCreate, before any view or click listener can read it. It is replaced whenever
     * a newer copy arrives.
     */
    private lateinit var order: RestaurantOrderResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        order = args.order
        // The order passed in may be older than the server's; its current state is asked for.
        reOrderViewModel.loadOrderDetails(order.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        view.findViewById<RecyclerView>(R.id.basketRecyclerView).adapter = orderItemsAdapter

        view.findViewById<Button>(R.id.btnReceipt).setOnClickListener {
            // Navigates with the order as held now, so the receipt reflects the latest refresh
            // rather than the argument.
            findNavController().navigate(RestaurantOrderDetailsFragmentDirections.openOrderReceipt(order))
        }
        view.findViewById<Button>(R.id.btnCancelOrder).setOnClickListener {
            findNavController().navigate(RestaurantOrderDetailsFragmentDirections.openCancelOrder(order.id.toInt()))
        }
        view.findViewById<Button>(R.id.btnRepeatOrder).setOnClickListener {
            repeatOrder()
        }

        // Draws the argument order at once, so the screen is filled before the refreshed copy
        // arrives.
        fillViewWithOrder()

        reOrderViewModel.orderDetails.observe(viewLifecycleOwner) {
            // A null posting is ignored and leaves the last drawn order on screen.
            it?.let {
                order = it
                fillViewWithOrder()
            }
        }

        viewModel.reOrderRestaurantId.observe(viewLifecycleOwner) { restaurantId ->
            hideModalProgress()
            // A null id only ends the progress.
            if (restaurantId != null) {
                (activity as? MainActivity)?.navigateToRestaurantDetail(restaurantId, true)
            }
        }

        // An error only ends the progress and shows a popup; the drawn order stays unchanged.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            hideModalProgress()
            PopupNotification.showError(requireContext(), it)
        }
    }

    /**
     * The reorder needs the selected place; without one nothing is asked.
     */
    private fun repeatOrder() {
        val place = sharedViewModel.placeLiveData.value
        val lat = place?.lat
        val lon = place?.lon
        // If the order has no restaurant, the click does nothing and no progress appears, as with
        // a missing place.
        val restaurantId = order.restaurant?._id?.toLong()
        if (lat != null && lon != null && restaurantId != null) {
            showModalProgress()
            viewModel.reorder(lat, lon, restaurantId)
        }
    }

    private fun fillViewWithOrder() {
        // Runs on every redraw, before any total below is read, including for copies that came
        // from the server or the cancel dialog.
        order.recalculate()
        requireView().apply {
            findViewById<TextView>(R.id.orderTitle).text = order.restaurant?.localize("name")
            findViewById<TextView>(R.id.orderSubtitle).text = order.deliveryAddress
            findViewById<TextView>(R.id.orderId).text = getString(R.string.order_id_text, order.id)
            findViewById<TextView>(R.id.tvOrderStatus).text = statusText(order.status)
            // With a null totalQuantity, the previous count text stays. A fractional value is
            // truncated by toInt; for example, 2.5 shows the plural form for 2.
            order.totalQuantity?.toInt()?.let {
                findViewById<TextView>(R.id.numberOfItems).text = resources.getQuantityString(R.plurals.item_quantity, it, it)
            }
            findViewById<TextView>(R.id.tvGrandTotal).text =
                getString(R.string.money_aed, formatNumber(order.grandTotal ?: order.totalGross))

            // Only an order the restaurant has not yet accepted can be cancelled.
            if (order.status == OnlineOrderStatusEnum.placed) {
                findViewById<Button>(R.id.btnCancelOrder).visible()
            } else {
                findViewById<Button>(R.id.btnCancelOrder).gone()
            }
            // The repeat button needs both the navigation flag and the order's own
            // availableForReorder, so an order opened after checkout never shows it.
            if (args.orderRepeatFlow && order.availableForReorder) {
                findViewById<Button>(R.id.btnRepeatOrder).visible()
            } else {
                findViewById<Button>(R.id.btnRepeatOrder).gone()
            }
        }
        orderItemsAdapter.setList(order.items)
    }

    /**
     * Several statuses share a label. picking, picked and to_deliver all read as picking,
     * cancelled and undelivered both read as cancelled, placed reads as pending, and null gives an
     * empty text.
     */
    private fun statusText(status: OnlineOrderStatusEnum?): String = when (status) {
        OnlineOrderStatusEnum.placed -> getString(R.string.pending)
        OnlineOrderStatusEnum.accepted -> getString(R.string.accepted)
        OnlineOrderStatusEnum.picking,
        OnlineOrderStatusEnum.picked,
        OnlineOrderStatusEnum.to_deliver -> getString(R.string.picking)
        OnlineOrderStatusEnum.en_routed -> getString(R.string.en_routed)
        OnlineOrderStatusEnum.in_the_kitchen -> getString(R.string.order_in_the_kitchen)
        OnlineOrderStatusEnum.delivered -> getString(R.string.delivered)
        OnlineOrderStatusEnum.cancelled,
        OnlineOrderStatusEnum.undelivered -> getString(R.string.cancelled)
        null -> ""
    }

    /**
     * The cancel dialog returns the cancelled order under "order"; the order list this screen was
     * opened from reloads, as it does for a changed grocery order.
     */
    override fun onNavigationResult(bundle: Bundle) {
        bundle.getParcelable<RestaurantOrderResponse>("order")?.let {
            order = it
            // A result can arrive while the fragment has no view. The order is still kept, and the
            // next onViewCreated draws it.
            if (view != null) fillViewWithOrder()
            // The empty bundle is only a signal for the list to reload; the order itself is not
            // sent.
            setFragmentResult(OnlineOrderHistoryForReorderFragment.ORDER_UPDATE_KEY, bundleOf())
        }
    }
}
