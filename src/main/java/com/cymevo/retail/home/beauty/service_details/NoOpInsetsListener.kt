/*
 * Accepts a view, its insets and its initial padding, and does nothing with them, so the view's
 * padding stays as it is.
 */
package com.cymevo.retail.home.beauty.service_details

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.functions.Function3

internal object NoOpInsetsListener : Function3<View, WindowInsetsCompat, Rect, Unit> {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Rect) {}
}
