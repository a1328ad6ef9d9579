/*
 * Shows the signed-in user's inbox by observing the shared MainActivityViewModel and feeding each
 * emission into an InboxAdapter. Without an access token, the screen navigates back as soon as it
 * is created. Swipe-to-refresh marks all messages read and reloads them, and leaving the view also
 * marks everything read. The observer stops the refresh spinner and toggles an empty-list
 * placeholder.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.utils.findNavController

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnlineShoppingAppInboxFragment(override val layoutId: Int = R.layout.fragment_online_shopping_app_inbox) :
    BaseFragment2() {

    private val adapter = InboxAdapter()

    /**
     * Scoped to the activity, so other fragments of that activity see the same inbox data and read
     * state.
     */
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val accessToken = App.prefs.accessToken

        // A null token and an empty token both count as signed out.
        if (accessToken.isNullOrEmpty()) {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        // Every exit from the view, back navigation included, marks all messages read.
        sharedViewModel.markAllNotificationAsRead()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        val rvNotification = requireView().findViewById<RecyclerView>(R.id.rvNotifications).apply {
            adapter = this@OnlineShoppingAppInboxFragment.adapter
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(), LinearLayout.VERTICAL
                )
            )
            layoutManager = LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false)
        }
        // Tied to viewLifecycleOwner, so updates stop with the view and observers do not pile up
        // when the view is recreated.
        sharedViewModel.inAppNotifications.observe(viewLifecycleOwner) { data ->
            Log.d("InAppNotifications", "${data.unreadCount}, ${data.data.size}")
            // Every emission ends the refresh spinner, whether or not the reload brought messages.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                false
            // An empty list clears the adapter and shows the placeholder. Otherwise the new list
            // replaces the adapter's items and the placeholder is hidden.
            if (data.data.isEmpty()) {
                adapter.updateItems(listOf())
                requireView().findViewById<LinearLayout>(R.id.llEmptyList).visibility = View.VISIBLE
            } else {
                adapter.updateItems(data.data)
                requireView().findViewById<LinearLayout>(R.id.llEmptyList).visibility = View.GONE
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).apply {
            setOnRefreshListener {
                sharedViewModel.markAllNotificationAsRead()
                sharedViewModel.reloadNotifications()
            }
        }

    }
}
