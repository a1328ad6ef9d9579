/*
 * Asks the user to confirm removing the applied promo code: each tap builds and shows an alert
 * whose positive button clears the code through RemovePromoConfirmListener and whose negative
 * button only dismisses it.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.cymevo.retail.R

class RemovePromoClickListener(private val fragment: RestaurantCheckoutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.title_remove_promo)
            .setMessage(R.string.message_remove_promo)
            .setPositiveButton(
                R.string.button_clear_promo_yes,
                RemovePromoConfirmListener(fragment)
            )
            .setNegativeButton(
                R.string.button_clear_promo_no,
                RemovePromoDismissListener
            ).create().show()
    }
}
