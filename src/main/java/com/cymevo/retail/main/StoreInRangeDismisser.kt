/*
 * Callback that dismisses the PopupWindow supplied at construction when invoked.
 */
package com.cymevo.retail.main

import android.widget.PopupWindow

class StoreInRangeDismisser(private val popupWindow: PopupWindow) : (() -> Unit) {
        override fun invoke() {
            popupWindow.dismiss()
        }
    }
