/*
 * Sets the view's bottom padding to zero and keeps the padding on the other three sides.
 */
package com.cymevo.retail.home.cleaning_service

import android.graphics.Rect
import android.view.View

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

fun View.clearBottomInset(insets: WindowInsetsCompat, initialPadding: Rect) {
    updatePadding(bottom = 0)
}
