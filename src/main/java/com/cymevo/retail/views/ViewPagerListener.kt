/*
 * Holds three optional callbacks, each defaulting to a no-op; the first receives a Dialog.
 */
package com.cymevo.retail.views

import android.app.Dialog

data class ViewPagerListener(val onOkClick: (dialog: Dialog) -> Unit = {},
                             val secondaryClick: () -> Unit = {},
                             val onBackClicked: () -> Unit = {})
