/*
 * Shows one order-history tab, holding either online orders or in-store Orders as chosen by the
 * flag passed to newInstance. onViewCreated reads that flag, hands it to the presenter, picks the
 * matching adapter, adds a section-header decoration and asks for the first page. After that, the
 * endless scroll listener asks for more pages, and swipe-to-refresh resets the listener and
 * reloads the list. The presenter answers through the View callbacks. The set, update and error
 * callbacks stop the swipe spinner, and the set and update ones also point the shared decoration
 * at the list now shown.
 */
package com.cymevo.retail.more.orderhistory

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.general.activities.OrderDetailsActivity
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.more.orderhistory.adapter.OnlineOrderClickListener
import com.cymevo.retail.more.orderhistory.adapter.OnlineOrdersAdapter
import com.cymevo.retail.more.orderhistory.adapter.OrderClickListener
import com.cymevo.retail.more.orderhistory.adapter.OrdersAdapter
import com.cymevo.retail.more.orderhistory.presenter.OrderHistoryTabPresenter
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.views.PopUpNotificationView
import com.cymevo.retail.views.decorators.RecyclerSectionItemDecoration
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import kotlinx.android.synthetic.main.fragment_online_history_tab.view.*

class OrderHistoryTabFragment : BaseFragment<OrderHistoryTabContract.View, OrderHistoryTabContract.Presenter>(),
        OrderHistoryTabContract.View {

    private var visibleToUser: Boolean = false
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener

    companion object {
        private const val ARG_IS_ONLINE = "arg_is_online"

        /**
         * onViewCreated throws a RuntimeException when arguments are missing, so tabs must be
         * built through this factory.
         */
        fun newInstance(isOnline : Boolean) = OrderHistoryTabFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_ONLINE, isOnline)
            }
        }
    }

    // Both adapters are built with the fragment, before any view exists, so their rows outlive a
    // recreated view. Tapping an in-store order opens OrderDetailsActivity, and tapping an online
    // order navigates to the order details destination.
    private val ordersAdapter = OrdersAdapter(mutableListOf(), OrderClickListener {
        startActivity(OrderDetailsActivity.getActivityIntent(requireContext(), it))

    })

    private val onlineOrdersAdapter =
            OnlineOrdersAdapter(mutableListOf(), OnlineOrderClickListener {
             findNavController().navigate( TabProfileDirections.openOrderDetails(it))
            })


    // A single decoration instance is added to the recycler. Its sectionCallback is replaced
    // whenever a new full list is shown.
    private val sectionItemDecoration = RecyclerSectionItemDecoration(getPx(52),
            true, null)

    // Groups in-store orders by the month of their payment date. The date is parsed with the UTC
    // millisecond pattern and formatted as full month name and year. A missing date, or one that
    // fails to parse or format, gives an empty header.
    private fun getOrderSectionHeader(order: Order): String {
        order.paymentDate?.let { date ->
            date.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let { item ->
                return item.simpleUIFormat("MMMM yyyy") ?: ""
            }
        }
        return ""
    }

    // All six active statuses share one in-progress header. Any other status is grouped by month,
    // using placementDate and falling back to paymentDate, and it gets an empty header when
    // neither date parses.
    private fun getOrderSectionHeader(order: OnlineShoppingOrderResponse): String {

        when (order.status) {
            OnlineOrderStatusEnum.placed,
            OnlineOrderStatusEnum.accepted,
            OnlineOrderStatusEnum.picking,
            OnlineOrderStatusEnum.picked,
            OnlineOrderStatusEnum.to_deliver,
            OnlineOrderStatusEnum.en_routed ->{
                return getString(R.string.in_progress_status)
            }
            else -> {
                (order.placementDate ?: order.paymentDate)?.let { date ->
                    date.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let { item ->
                        return item.simpleUIFormat("MMMM yyyy") ?: ""
                    }
                }
            }
        }

        return ""
    }

    // A header starts at position 0 and at every row whose header text differs from the row before
    // it. For example, headers A, A, B put section starts at positions 0 and 2.
    private fun getSectionCallback(list: List<Order>): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback {
            override fun getSectionHeader(position: Int): CharSequence? {
                return getOrderSectionHeader(list[position])
            }

            override fun isSection(position: Int): Boolean {
                return position == 0 || getOrderSectionHeader(list[position]) != getOrderSectionHeader(
                        list[position - 1])
            }

        }
    }

    // The same rule is applied to online orders. Two in-progress orders followed by one order from
    // a past month give section starts at positions 0 and 2.
    private fun getOnlineSectionCallback(list: List<OnlineShoppingOrderResponse>): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback {
            override fun getSectionHeader(position: Int): CharSequence? {
                return getOrderSectionHeader(list[position])
            }

            override fun isSection(position: Int): Boolean {
                return position == 0 || getOrderSectionHeader(list[position]) != getOrderSectionHeader(
                        list[position - 1])
            }

        }
    }

    // Switches between the list and the empty view. The fragment's view must exist when this is
    // called.
    private fun showEmptyState(isEmpty: Boolean) {
        view!!.ordersRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view!!.mEmptyList.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    // Appends a further page. It leaves the section callback and the spinner as they are.
    override fun addList(orders: List<Order>) {
        ordersAdapter.addModels(orders)
    }

    override fun addOnlineList(orders: List<OnlineShoppingOrderResponse>) {
        onlineOrdersAdapter.addModels(orders)
    }

    override fun initPresenter(): OrderHistoryTabContract.Presenter = OrderHistoryTabPresenter()


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_online_history_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.toolbar.setNavigationOnClickListener { v: View -> findNavController().navigateUp() }

        // The default of false applies only when a bundle exists but has no such key. This must
        // run before the adapter is chosen and before the first load, because both depend on
        // isOnline.
        setIsOnline(arguments?.getBoolean(ARG_IS_ONLINE, false) ?: throw RuntimeException("Arguments is empty."))

        val learningModuleLayoutManager = LinearLayoutManager(requireContext())

        view.ordersRecyclerView.layoutManager = learningModuleLayoutManager

        // The page number is only logged, and paging state is left to the presenter, which
        // receives a getOrderHistory call on each load.
        endlessScrollListener =
                object : EndlessRecyclerViewScrollListener(learningModuleLayoutManager) {


                    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {


                        presenter.getOrderHistory()

                        Log.e(
                                "Current page",
                                page.toString()
                        )
                    }
                }


        view.ordersRecyclerView.addOnScrollListener(endlessScrollListener)

        view.ordersRecyclerView.adapter = if(isOnline) onlineOrdersAdapter else ordersAdapter

        // Shows the spinner until the first batch arrives, and a null adapter counts as empty. A
        // recreated view whose adapter still holds rows shows no spinner.
        if (view.ordersRecyclerView?.adapter?.itemCount ?: 0 <= 0)
            view.swipeContainer.isRefreshing = true

        view.ordersRecyclerView.addItemDecoration(sectionItemDecoration)

        // Resetting the listener first lets endless paging fire again from the top after the
        // reload.
        view.swipeContainer.setOnRefreshListener {
            endlessScrollListener.resetState()
            if(isOnline)
            presenter.refreshOnlineList()
            else
            presenter.refreshList()
        }
        // Both tab kinds start with getOrderHistory, and the presenter tells them apart by the
        // flag set above.
        presenter.getOrderHistory()
    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d("State_Restored", "Restored")
    }


    // The parent calls this when a navigation result arrives. The in-store tab ignores it, while
    // the online tab shows the spinner, scrolls to the top and reloads. The view must exist.
    fun refreshOnlineList(){

        if(isOnline) {
            view!!.swipeContainer.isRefreshing = true
            view!!.ordersRecyclerView.smoothScrollToPosition(0)
            presenter.refreshOnlineList()
        }

    }


    private var isOnline : Boolean = false

    // The presenter is told first, so it already knows the mode when the fragment reads its own
    // copy.
    fun setIsOnline(isOnline : Boolean){
        presenter.setOnline(isOnline)
        this.isOnline = isOnline

    }

    override fun setList(orders: List<Order>) {
        val wasRefreshing = view!!.swipeContainer.isRefreshing
        view!!.swipeContainer.isRefreshing = false

        // Only the first batch is taken here, and later batches arrive through addList. When rows
        // already exist the new list is ignored unless a refresh is showing, but the spinner is still stopped.
        if (wasRefreshing || ordersAdapter.getModel().isEmpty()) {
            ordersAdapter.setModels(orders)
            sectionItemDecoration.sectionCallback = getSectionCallback(orders)
            showEmptyState(orders.isEmpty())
        }
    }

    // Unlike setList, a showing refresh does not force a replacement here. Once rows exist, the
    // incoming list is dropped, and a forced replacement is left to updateOnlineList.
    override fun setOnlineList(orders: List<OnlineShoppingOrderResponse>) {
        view!!.swipeContainer.isRefreshing = false

        if (onlineOrdersAdapter.getModel().isEmpty()) {
            onlineOrdersAdapter.setModels(orders)
            sectionItemDecoration.sectionCallback = getOnlineSectionCallback(orders)
            showEmptyState(orders.isEmpty())
        }
    }


    /************************************************************************************************
     * Method Name: setUserVisibleHint
     * Function: Sets up or removes user visible hint
     ***********************************************************************************************/

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
    }

    // The popup is attached to the activity content view and removes itself through its listener.
    // The empty state is shown only when no rows are loaded.
    override fun showError(message: String) {
        view!!.swipeContainer.isRefreshing = false

        (requireActivity().findViewById<ViewGroup>(android.R.id.content)).let {
            PopUpNotificationView.showError(
                it, requireContext(), message, 0, PopUpNotificationView.PopUpChangeListener { popUp ->
                    it.removeView(popUp)
                }
            )
        }
        showEmptyState((view!!.ordersRecyclerView.adapter?.itemCount ?: 0) == 0)
    }

    // Always replaces the online rows and the section callback, whether or not a refresh is
    // showing.
    override fun updateOnlineList(orders: List<OnlineShoppingOrderResponse>) {

        view!!.swipeContainer.isRefreshing = false
        onlineOrdersAdapter.setModels(orders)
        sectionItemDecoration.sectionCallback = getOnlineSectionCallback(orders)
        showEmptyState(orders.isEmpty())

    }
}
