/*
 * Adapts EndlessRecyclerViewScrollListener, given the grid layout manager and 3, to a plain
 * callback: each load-more signal runs code, ignoring the page, item count and view.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener

class LoadMoreScrollListener(private val layoutManager: GridLayoutManager, private val code: () -> Unit) :
    EndlessRecyclerViewScrollListener(layoutManager, 3) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        code.invoke()
    }
}
