/*
 * Stateless negative-button handler shared as one object; it only closes the dialog.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.content.DialogInterface

object RemovePromoDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
