/*
 * A singleton (View) -> Unit whose invoke ignores the view and does nothing.
 */
package com.cymevo.retail.utils

import android.view.View

internal object ViewUtilsAction1 : (View) -> Unit {
    override fun invoke(it: View) {

    }
}
