/*
 * A singleton (View) -> Unit whose invoke does nothing with its view.
 */
package com.cymevo.retail.utils

import android.view.View

internal object ViewUtilsAction2 : (View) -> Unit {
    override fun invoke(it: View) {

    }
}
