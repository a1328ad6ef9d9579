/*
 * Asks the user to confirm removing the applied promo code, wiring the dialog's yes button to the
 * clear action and no to dismissal.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cymevo.retail.R

class RemovePromoClickListener(private val fragment: ReviewAndConfirmFragment) : View.OnClickListener{
    override fun onClick(view: View?) {
        // The positive listener captures the fragment so it can reach checkoutViewModel later,
        // while the shared negative object only closes the dialog.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.title_remove_promo)
            .setMessage(R.string.message_remove_promo)
            .setPositiveButton(R.string.button_clear_promo_yes,RemovePromoPositiveListener(fragment))
            .setNegativeButton(R.string.button_clear_promo_no,RemovePromoNegativeListener)
            .create()
            .show()
    }

}
