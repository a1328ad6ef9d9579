/*
 * Holds four dialog callbacks, each a no-op by default, so callers pass only those they need.
 */
package com.cymevo.retail.utils

import android.content.DialogInterface

data class DialogClickListener(
    val onPositiveClicked: (DialogInterface) -> Unit = {},
    val onNegativeClicked: () -> Unit = {},
    val onNeutralClicked: (DialogInterface) -> Unit = {},
    val onDismissed: () -> Unit = {}
)
