/*
 * Takes the same view, insets and initial padding arguments as the other listeners but ignores all
 * of them, leaving padding unchanged.
 */
package com.cymevo.retail.home.beauty.service_details

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.functions.Function3

internal object NoOpInsetsListener2 : Function3<View, WindowInsetsCompat, Rect, Unit> {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Rect) {}
}
