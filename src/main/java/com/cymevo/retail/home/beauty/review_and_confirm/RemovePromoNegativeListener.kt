/*
 * Closes the remove-promo dialog without changing anything; being stateless, one object serves
 * every dialog.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.content.DialogInterface

object RemovePromoNegativeListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
