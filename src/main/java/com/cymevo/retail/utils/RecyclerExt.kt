/*
 * Extension helpers that set up a RecyclerView. They set the layout manager and animator, attach
 * snap helpers, read the position a snap helper would settle on, and add an endless-scroll
 * listener that signals when more items should load.
 */
package com.cymevo.retail.utils

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener

/**
 * The default is a vertical, non-reversed linear layout; parts runs last, so it can override or
 * extend these settings.
 */
fun RecyclerView.buildWithBaseLayoutManagerAndAnimator(
    layoutManager: RecyclerView.LayoutManager =
        LinearLayoutManager(context, RecyclerView.VERTICAL, false),
    itemAnimator: RecyclerView.ItemAnimator = DefaultItemAnimator(),
    parts: RecyclerView.() -> Unit = { }
) {
    setLayoutManager(layoutManager)
    setItemAnimator(itemAnimator)
    parts(this)
}

fun RecyclerView.attachSnapHelper(snapHelper: SnapHelper) {
    // attachToRecyclerView throws IllegalStateException when the view already has a fling
    // listener, such as another snap helper, and that case is swallowed, so repeated calls do
    // nothing.
    try {
        snapHelper.attachToRecyclerView(this)
    } catch (e: IllegalStateException) {
        // ignore
    }
}

fun RecyclerView.attachEndlessScrollListener(
    layoutManager: GridLayoutManager,
    threshold: Int,
    code: () -> Unit
): EndlessRecyclerViewScrollListener {
    // The listener measures this same grid manager, so its item counts match the list.
    this.layoutManager = layoutManager
    val endlessRecyclerViewScrollListener = object : EndlessRecyclerViewScrollListener(
        layoutManager,
        threshold
    ) {
        // The page and count are dropped, so code only receives the load signal.
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            code()
        }
    }

    addOnScrollListener(endlessRecyclerViewScrollListener)
    // Returned so callers can keep a reference, for example to remove it later.
    return endlessRecyclerViewScrollListener
}

fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // A missing layout manager or a missing snap view both yield NO_POSITION (-1).
    return recyclerView.layoutManager?.let {
        findSnapView(it)?.let { snapView ->
            it.getPosition(snapView)
        }
    } ?: RecyclerView.NO_POSITION
}

fun RecyclerView.setPagerSnapHelperWithListener(
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
    onStateChangeListener: (idx: Int) -> Unit
) {
    val snapHelper: SnapHelper = PagerSnapHelper()
    // Unlike attachSnapHelper, this call is not wrapped, so a view that already has a fling
    // listener makes it throw.
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(SnapOnScrollListener(snapHelper, behavior, onStateChangeListener))
}
