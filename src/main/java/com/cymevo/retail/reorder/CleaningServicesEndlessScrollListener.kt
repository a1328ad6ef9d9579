/*
 * Requests more cleaning-service history rows when the endless-scroll base class asks to load
 * more, passing coordinates from the shared view model's place to the fragment.
 */
package com.cymevo.retail.reorder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.utils.getSafeBigDecimal
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener

class CleaningServicesEndlessScrollListener(
    private val localLayoutManager: LinearLayoutManager,
    private val fragment: OnlineOrderHistoryForReorderFragment
) : EndlessRecyclerViewScrollListener(localLayoutManager) {

    /**
     * Paging arguments are ignored; the fragment's loadMore gets only lat and lon.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // A missing place leaves the value null before getSafeBigDecimal converts it.
        val lat = fragment.sharedViewModel.placeLiveData.value?.lat.getSafeBigDecimal()
        val lon = fragment.sharedViewModel.placeLiveData.value?.lon.getSafeBigDecimal()

        fragment.loadMore(lat = lat, lon = lon)
    }
}
