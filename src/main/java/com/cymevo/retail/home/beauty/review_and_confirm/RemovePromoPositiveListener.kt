/*
 * Confirms promo removal by closing the dialog and clearing the code in the fragment's checkout
 * view model.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.content.DialogInterface

class RemovePromoPositiveListener(private val fragment: ReviewAndConfirmFragment) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.checkoutViewModel.clearPromoCode()
    }
}
