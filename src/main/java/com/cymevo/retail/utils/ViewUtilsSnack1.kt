/*
 * A public singleton (Snackbar) -> Unit whose invoke leaves the snackbar untouched.
 */
package com.cymevo.retail.utils

import com.google.android.material.snackbar.Snackbar

object ViewUtilsSnack1 : (Snackbar) -> Unit {
    override fun invoke(it: Snackbar) {

    }
}
