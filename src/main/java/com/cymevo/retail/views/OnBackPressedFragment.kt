/*
 * Implemented by fragments that handle the back press themselves. The caller passes in a callback
 * for the implementer to call.
 */
package com.cymevo.retail.views

interface OnBackPressedFragment {
    fun onBackPressed(onConfirmLoseChanges: () -> Unit)
}
