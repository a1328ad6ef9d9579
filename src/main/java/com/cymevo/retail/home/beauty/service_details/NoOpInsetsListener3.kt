/*
 * Does nothing when invoked: the view, insets and initial padding are all unused, so calling it
 * has no effect on the view.
 */
package com.cymevo.retail.home.beauty.service_details

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.functions.Function3

internal object NoOpInsetsListener3 : Function3<View, WindowInsetsCompat, Rect, Unit> {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Rect) {}
}
