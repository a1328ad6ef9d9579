/*
 * A FrameLayout that passes the window insets it receives to each of its children in turn. Every
 * child is handed the same original insets, so what one child does with them does not change what
 * the others get. Adding or removing a child requests a new inset pass, so late-added children
 * also receive them.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

class FitSystemWindowFrameLayout : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        init()
    }

    fun init() {
        // Request insets again whenever a child is added or removed
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                requestApplyInsets()
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                requestApplyInsets()
            }
        })
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            // The child's return value is ignored, so the next child still gets the unmodified
            // insets.
            child.dispatchApplyWindowInsets(insets)
        }

        // Returns the incoming insets unchanged to the parent.
        return insets
    }
}
