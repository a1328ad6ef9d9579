package com.cymevo.retail.views.listeners

import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView

/**
 * Calls [action] when a NestedScrollView is scrolled to within [threshold] pixels of the end of its
 * content, once per growth of the content: the next call waits until the content got taller.
 */
class EndlessNestedScrollListener(
    private val scrollView: NestedScrollView,
    private val threshold: Float,
    private val action: () -> Unit
) : ViewTreeObserver.OnScrollChangedListener {

    private var lastContentHeight = 0

    override fun onScrollChanged() {
        val content = scrollView.getChildAt(scrollView.childCount - 1) ?: return
        val contentHeight = content.bottom
        val distanceToEnd = contentHeight - (scrollView.height + scrollView.scrollY)
        if (distanceToEnd <= threshold && contentHeight > lastContentHeight) {
            lastContentHeight = contentHeight
            action()
        }
    }
}
