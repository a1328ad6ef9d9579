/*
 * Sets a view's top padding to the top system-window inset each time it is invoked and keeps its
 * current left, right and bottom padding. The initial padding argument is not used.
 */
package com.cymevo.retail.home.beauty.service_details

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import kotlin.jvm.functions.Function3

internal object TopPaddingInsetsListener :
    Function3<View, WindowInsetsCompat, Rect, Unit> {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Rect) {
        view.updatePadding(
            top = insets.getSystemWindowInsetTop(),
            right = view.paddingRight,
            left = view.paddingLeft,
            bottom = view.paddingBottom
        )
    }
}
