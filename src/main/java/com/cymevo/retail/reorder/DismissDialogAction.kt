/*
 * Dialog button callback that dismisses whichever dialog invokes it.
 */
package com.cymevo.retail.reorder

import android.content.DialogInterface

internal object DismissDialogAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
