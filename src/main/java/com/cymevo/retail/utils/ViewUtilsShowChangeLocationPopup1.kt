/*
 * A singleton (Boolean) -> Unit whose invoke ignores its flag and does nothing.
 */
package com.cymevo.retail.utils

internal object ViewUtilsShowChangeLocationPopup1 : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {

    }
}
