/*
 * Sets the view's top padding to zero while the other sides keep their values.
 */
package com.cymevo.retail.home.cleaning_service

import android.graphics.Rect
import android.view.View

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

fun View.clearTopInset(insets: WindowInsetsCompat, initialPadding: Rect) {
    updatePadding(top = 0)
}
