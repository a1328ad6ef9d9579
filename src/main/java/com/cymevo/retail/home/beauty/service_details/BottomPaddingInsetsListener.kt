/*
 * Sets a view's bottom padding to the bottom system-window inset on each call and keeps its
 * current top, left and right padding. The initial padding argument is ignored.
 */
package com.cymevo.retail.home.beauty.service_details

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import kotlin.jvm.functions.Function3

internal object BottomPaddingInsetsListener :
    Function3<View, WindowInsetsCompat, Rect, Unit> {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Rect) {
        view.updatePadding(
            top = view.paddingTop,
            right = view.paddingRight,
            left = view.paddingLeft,
            bottom = insets.getSystemWindowInsetBottom()
        )
    }
}
