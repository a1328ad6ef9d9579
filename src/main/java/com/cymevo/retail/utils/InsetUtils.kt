/*
 * Pads a view's top and bottom to the system window insets; a given top or bottom value replaces
 * that inset. Left and right padding are kept.
 */
package com.cymevo.retail.utils

import android.view.View
import androidx.core.view.ViewCompat

fun View.setupTopAndBottomInsets(top: Int? = null, bottom: Int? = null) {

    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val topInset = top ?: insets.systemWindowInsetTop
        val bottomInset = bottom ?: insets.systemWindowInsetBottom

        setPadding(paddingLeft, topInset, paddingRight, bottomInset)
        
        insets
    }

    // Fixed values are applied at once, before any insets reach the listener.
    bottom?.let {
        setPadding(paddingLeft, paddingTop, paddingRight, it)
    }

    top?.let {
        setPadding(paddingLeft, it, paddingRight, paddingBottom)
    }
}
