/*
 * Shows two order-history tabs in a view pager. The first tab is built with online set to true and
 * the second with it set to false, and each takes its title from a string resource. onCreate
 * builds the tab adapter with both children before any view exists. onViewCreated then attaches
 * that adapter to the pager and tab layout, and sets the toolbar as the activity's action bar with
 * a back arrow. A navigation result tells the fragment at pager position 0 to reload its online
 * list.
 */
package com.cymevo.retail.more.orderhistory

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.orderhistory.adapter.OrderHistoryTabAdapter
import kotlinx.android.synthetic.main.fragment_order_history.view.*

class OrderHistoryFragment : BaseFragment2(), NavigationResult {


    private lateinit var adapter: OrderHistoryTabAdapter

    override val layoutId: Int get() = R.layout.fragment_order_history


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter uses childFragmentManager, so this fragment owns the tab fragments. It is
        // built once in onCreate and lives on when the view is recreated, and each new view
        // reattaches it in onViewCreated.
        adapter = OrderHistoryTabAdapter(childFragmentManager)
        adapter.addFragment(
            OrderHistoryTabFragment.newInstance(true),
            getString(R.string.order_history_online_tab_title)
        )
        adapter.addFragment(
            OrderHistoryTabFragment.newInstance(false),
            getString(R.string.order_history_offline_tab_title)
        )


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_history, container, false)
    }

    // Every result reloads the tab at position 0, and the Bundle contents are not read. The cast
    // holds because onCreate adds the online tab first. The view must exist here, since it is
    // reached through view!!.
    override fun onNavigationResult(result: Bundle) {
        Log.d("Cancelled", "Cancelled")


        childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:${view!!.viewPager.currentItem}")


        (view!!.viewPager.adapter?.instantiateItem(view!!.viewPager, 0) as OrderHistoryTabFragment).refreshOnlineList()


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        (activity as MainActivity).setSupportActionBar(view.toolbar)

        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        view.viewPager.adapter = adapter
        // The tab layout takes its tab labels from the page titles that the adapter holds.
        view.tabLayout.setupWithViewPager(view.viewPager)

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d("State_Restored", "Restored")
    }


}
