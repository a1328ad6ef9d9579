/*
 * Dialog OK handler that only dismisses the dialog it was given.
 */
package com.cymevo.retail.home.cleaning_service

import android.content.DialogInterface

fun dialogOnOk(dialog: DialogInterface) {
    dialog.dismiss()
}
